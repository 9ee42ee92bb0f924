/*
 * Ends a successful logout by only setting the 200 status, writing no body and sending no
 * redirect, so callers of the logout endpoint get a plain success response.
 */
package com.solrotor.tortuga.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

/** Returns a 200 (OK) status after log-out. */
public class Status200LogoutSuccessHandler implements LogoutSuccessHandler {
  @Override
  public void onLogoutSuccess(
      HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
    response.setStatus(HttpStatus.OK.value());
  }
}
