package com.solrotor.tortuga.service.iface.errors;

/**
 * Exception to manage suspicious actions that may cause unauthorized access to existing records of
 * the system.
 */
public class ForbiddenException extends AppException {
  private static final String I18N = "common.errorI18nCode.forbidden";

  /**
   * Carries no arguments, only the i18n code.
   */
  public ForbiddenException() {
    super(I18N);
  }
}
