/*
 * Maps the service and REST exceptions to HTTP statuses: each handler returns the exception's
 * ErrorDetails as the JSON body, and @ResponseStatus sets the code. NotFoundException becomes 404,
 * ForbiddenException 403, and stale versions, taken usernames and deletes blocked by linked data
 * all become 409.
 */
package com.solrotor.tortuga.rest;

import com.solrotor.tortuga.rest.users.UsernameCollisionException;
import com.solrotor.tortuga.service.iface.errors.AppException;
import com.solrotor.tortuga.service.iface.errors.ConcurrencyException;
import com.solrotor.tortuga.service.iface.errors.ErrorDetails;
import com.solrotor.tortuga.service.iface.errors.ForbiddenException;
import com.solrotor.tortuga.service.iface.errors.NotFoundException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/** Answers each AppException with its status and its ErrorDetails. */
@RestControllerAdvice
public class RestExceptionHandler {

  /**
   * The parameter is the AppException supertype because each handler only needs getErrorDetails.
   */
  @ExceptionHandler(NotFoundException.class)
  @ResponseStatus(HttpStatus.NOT_FOUND)
  public ErrorDetails handleNotFound(final AppException e) {
    return e.getErrorDetails();
  }

  @ExceptionHandler(ForbiddenException.class)
  @ResponseStatus(HttpStatus.FORBIDDEN)
  public ErrorDetails handleForbidden(final AppException e) {
    return e.getErrorDetails();
  }

  /**
   * These three exceptions share one conflict answer; each keeps its own ErrorDetails, so clients
   * can still tell them apart by body.
   */
  @ExceptionHandler({
    ConcurrencyException.class,
    UsernameCollisionException.class,
    LinkedDataException.class
  })
  @ResponseStatus(HttpStatus.CONFLICT)
  public ErrorDetails handleConflict(final AppException e) {
    return e.getErrorDetails();
  }
}
