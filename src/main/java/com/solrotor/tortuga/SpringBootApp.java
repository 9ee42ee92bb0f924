/*
 * Starts the application either standalone through main or as a deployable web archive, where the
 * servlet container calls configure to register this class as the configuration source.
 */
package com.solrotor.tortuga;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

@SpringBootApplication
public class SpringBootApp extends SpringBootServletInitializer {
  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    return application.sources(SpringBootApp.class);
  }

  public static void main(String[] args) {
    SpringApplication.run(SpringBootApp.class, args);
  }
}
