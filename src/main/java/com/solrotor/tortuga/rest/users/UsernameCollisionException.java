/*
 * Signals a username collision as an application error with a fixed i18n code and empty arguments.
 */
package com.solrotor.tortuga.rest.users;

import com.solrotor.tortuga.service.iface.errors.AppException;

public class UsernameCollisionException extends AppException {
  private static final String I18N = "admin.users.errorI18nCode.usernameCollision";

  public UsernameCollisionException() {
    super(I18N);
  }
}
