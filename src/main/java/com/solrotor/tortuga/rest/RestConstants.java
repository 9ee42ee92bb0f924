/*
 * Holds the URL path prefixes shared by REST and web mappings; the private constructor keeps the
 * class from being instantiated.
 */
package com.solrotor.tortuga.rest;

/** Application REST constants. */
public abstract class RestConstants {
  public static final String ROOT_URL = "/";
  public static final String BASE_URL = "/tortuga/";
  public static final String BASE_REST_URL = "/tortuga/rest/";
  public static final String BASE_WEB_URL = "/tortuga/web/";

  private RestConstants() {}
}
