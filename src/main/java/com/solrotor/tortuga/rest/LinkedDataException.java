/*
 * Wraps a cause in an application error that carries a fixed i18n code and no message arguments.
 */
package com.solrotor.tortuga.rest;

import com.solrotor.tortuga.service.iface.errors.AppException;

public class LinkedDataException extends AppException {
  private static final String I18N = "common.errorI18nCode.linkedData";

  public LinkedDataException(Throwable t) {
    super(I18N, t);
  }
}
