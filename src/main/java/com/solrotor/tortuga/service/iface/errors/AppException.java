/*
 * Unchecked base exception whose message is the i18n code and whose ErrorDetails pairs that code
 * with template arguments for translation.
 */
package com.solrotor.tortuga.service.iface.errors;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

public class AppException extends RuntimeException {
  @Getter private final ErrorDetails errorDetails;

  public AppException(String i18nCode) {
    // Passes a fresh empty map, so ErrorDetails never gets null arguments, which its non-null
    // check would reject.
    this(i18nCode, new HashMap<>());
  }

  public AppException(String i18nCode, Throwable t) {
    this(i18nCode, new HashMap<>(), t);
  }

  public AppException(String i18nCode, Map<String, Serializable> args) {
    super(i18nCode);
    this.errorDetails = new ErrorDetails(i18nCode, args);
  }

  public AppException(String i18nCode, Map<String, Serializable> args, Throwable t) {
    super(i18nCode, t);
    this.errorDetails = new ErrorDetails(i18nCode, args);
  }
}
