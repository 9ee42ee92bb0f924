package com.solrotor.tortuga.common;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.validation.annotation.Validated;

/** Application configuration properties. */
@Data
@Component
@ConfigurationProperties("app")
@Validated
public class AppConfiguration {

  /**
   * Used when app.page-size is not set.
   */
  private static final Integer DEFAULT_PAGE_SIZE = 20;

  /** Page size for notes pagination. Default: 20 */
  @NotNull private Integer pageSize = DEFAULT_PAGE_SIZE;

  /** URL of the lorem ipsum service. */
  @NotNull private String loremBaseUrl;
}
