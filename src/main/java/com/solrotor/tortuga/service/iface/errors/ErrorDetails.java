package com.solrotor.tortuga.service.iface.errors;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

/**
 * This class models the errors triggered in other modules.
 *
 * <p>They should have a i18nCode replaced with string template and some values that may be replaced
 * in the string code.
 */
@Getter
@AllArgsConstructor
public class ErrorDetails implements Serializable {
  @NonNull private final String i18nCode;
  @NonNull private final Map<String, Serializable> args;
}
