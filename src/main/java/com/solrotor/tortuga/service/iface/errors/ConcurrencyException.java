/*
 * Application error with a fixed concurrency i18n code and no arguments.
 */
package com.solrotor.tortuga.service.iface.errors;

public class ConcurrencyException extends AppException {
  private static final String I18N = "common.errorI18nCode.concurrency";

  public ConcurrencyException() {
    super(I18N);
  }
}
