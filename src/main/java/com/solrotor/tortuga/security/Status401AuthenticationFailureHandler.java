/*
 * Log-in failure handler that only sets 401 and writes no body and no redirect, so clients detect
 * a rejected log-in by its status.
 */
package com.solrotor.tortuga.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;

/** Returns a 401 (Unauthorized) status after a failed log-in. */
public class Status401AuthenticationFailureHandler implements AuthenticationFailureHandler {
  @Override
  public void onAuthenticationFailure(
      HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) {
    // The exception is ignored, so a wrong password and an unknown username get the same answer.
    response.setStatus(HttpStatus.UNAUTHORIZED.value());
  }
}
