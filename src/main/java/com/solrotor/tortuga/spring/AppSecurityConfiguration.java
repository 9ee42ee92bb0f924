package com.solrotor.tortuga.spring;

import com.solrotor.tortuga.domain.Authority;
import com.solrotor.tortuga.security.LoggedUserProviderAuthenticationSuccessHandler;
import com.solrotor.tortuga.security.Status200LogoutSuccessHandler;
import com.solrotor.tortuga.security.Status401AuthenticationFailureHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.security.web.csrf.CookieCsrfTokenRepository;

/**
 * <p>
 * Spring REST Security configuration class. Handles REST requests, authentication
 * and gives protection to all REST services served from "/rest" url.
 *
 * <p>
 * Configuration:
 * <ul>
 * <li> Only users with USER role, can access any REST service </li>
 * <li> Anonymous access is permitted to login and logout REST services </li>
 * <li> Unauthenticated requests are responded with 401 http response status </li>
 * <li> CSRF enabled and uses Cookie based token repository </li>
 * <li> LOGIN /tortuga/rest/login </li>
 * <li> LOGOUT /tortuga/rest/logout </li>
 * </ul>
 */
@Configuration
@Order(2)
public class AppSecurityConfiguration extends WebSecurityConfigurerAdapter {

    private static final String WEB_URL_PATTERN = "/tortuga/web/**";
    private static final String PUBLIC_REST_URL_PATTERN = "/tortuga/rest/ping/**";

    /**
     * The form login filter handles this URL, not a controller. Results go only to the REST
     * handlers below.
     */
    private static final String LOGIN_URL = "/tortuga/rest/login";
    private static final String LOGOUT_URL = "/tortuga/rest/logout";
    /**
     * Deleted on logout so the browser drops the ended session. It must match the container's
     * session cookie name.
     */
    private static final String SESSION_COOKIE = "JSESSIONID";

    /**
     * The client must post credentials under exactly these field names.
     */
    private static final String USERNAME_PARAMETER = "username";
    private static final String PASS_PARAMETER = "password";

    @Override
    protected void configure(final HttpSecurity http) throws Exception {
        // Matchers are checked in order, so the public patterns must stay before anyRequest, which
        // requires the USER role for everything else. hasRole adds the ROLE_ prefix itself, so it
        // takes the short form; a name already starting with ROLE_ is rejected. The CSRF cookie is
        // readable by JavaScript so the browser client can copy the token into the request header.
        // Login and logout requests also need that token.
        http
                // unauthenticated requests get 401 instead of a login page redirect
                .exceptionHandling()
                .authenticationEntryPoint(restAuthenticationEntryPoint())
                .and()
                .authorizeRequests()
                .antMatchers("/", "/tortuga/", WEB_URL_PATTERN, PUBLIC_REST_URL_PATTERN)
                .permitAll()
                .anyRequest()
                .hasRole(Authority.ROLE_USER.getShortForm())
                .and()
                .formLogin()
                .loginProcessingUrl(LOGIN_URL)
                .usernameParameter(USERNAME_PARAMETER)
                .passwordParameter(PASS_PARAMETER)
                .permitAll()
                .successHandler(restAuthenticationSuccessHandler())
                .failureHandler(restAuthenticationFailureHandler())
                .and()
                .logout()
                .logoutUrl(LOGOUT_URL)
                .deleteCookies(SESSION_COOKIE)
                .permitAll()
                .logoutSuccessHandler(logoutSuccessHandler())
                .and()
                //REST is based on COOKIES and have CSRF protection enabled
                .csrf().csrfTokenRepository(CookieCsrfTokenRepository.withHttpOnlyFalse());
    }

    @Bean
    public AuthenticationEntryPoint restAuthenticationEntryPoint() {
        // Sends a bare 401 with no body or redirect.
        return new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED);
    }

    @Bean
    public AuthenticationSuccessHandler restAuthenticationSuccessHandler() {
        return new LoggedUserProviderAuthenticationSuccessHandler();
    }

    @Bean
    public AuthenticationFailureHandler restAuthenticationFailureHandler() {
        return new Status401AuthenticationFailureHandler();
    }

    @Bean
    public LogoutSuccessHandler logoutSuccessHandler() {
        return new Status200LogoutSuccessHandler();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }
}
