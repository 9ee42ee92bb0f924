/*
 * Generates placeholder lorem ipsum text, and either call may fail with an IOException.
 */
package com.solrotor.tortuga.service.iface.lorem;

import java.io.IOException;

public interface LoremService {
  String generateWords(Integer amount) throws IOException;
  String generateParagraph(Boolean htmlTags) throws IOException;
}
