/*
 * Log-in success handler that answers 200 with a JSON body and no redirect. It looks up the User
 * again by the authenticated name, converts it with MinimalUser.fromUser and writes it with the
 * injected ObjectMapper.
 */
package com.solrotor.tortuga.security;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solrotor.tortuga.repository.UsersRepository;
import com.solrotor.tortuga.service.iface.users.MinimalUser;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;

/** Returns a 200 (OK) status after log-in, with the logged-in user as a MinimalUser in JSON. */
public class LoggedUserProviderAuthenticationSuccessHandler implements AuthenticationSuccessHandler {
  @Autowired private UsersRepository usersRepository;

  @Autowired private ObjectMapper objectMapper;

  @Override
  public void onAuthenticationSuccess(
      HttpServletRequest request, HttpServletResponse response, Authentication authentication)
      throws IOException {
    // Status and content type are set before the body is written, because writing can commit the
    // response and freeze its headers.
    response.setStatus(HttpStatus.OK.value());
    response.setContentType(MediaType.APPLICATION_JSON_VALUE);
    objectMapper.writeValue(
        response.getOutputStream(),
        MinimalUser.fromUser(usersRepository.findByUsername(authentication.getName())));
  }
}
