package com.solrotor.tortuga.rest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/** Answers 200 (OK) to anyone, so clients can tell the service is up. */
@RestController
public class PingRestController {
  @GetMapping(RestConstants.BASE_REST_URL + "ping")
  public void ping() {
    // the 200 status is the answer
  }
}
