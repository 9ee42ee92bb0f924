/*
 * Reports a missing entity as an application error whose arguments name the entity and its id.
 */
package com.solrotor.tortuga.service.iface.errors;

import java.util.AbstractMap.SimpleEntry;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NotFoundException extends AppException {
  private static final String I18N = "common.errorI18nCode.notFound";

  public NotFoundException(String entity, Long id) {
    // For example, entity "Note" and id 7 give {entity=Note, id="7"}, and a null id throws on
    // toString.
    super(
        I18N,
        Stream.of(new SimpleEntry<>("entity", entity), new SimpleEntry<>("id", id.toString()))
            .collect(Collectors.toMap(SimpleEntry::getKey, SimpleEntry::getValue)));
  }
}
