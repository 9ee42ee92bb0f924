package com.solrotor.tortuga.domain;

/** Authorities that can be granted to a user. */
public enum Authority {
  ROLE_USER;

  private static final String PREFIX = "ROLE_";

  /** The name without the ROLE_ prefix, as hasRole takes it. */
  public String getShortForm() {
    return name().substring(PREFIX.length());
  }
}
