/*
 * Registers Spring's ForwardedHeaderFilter, so requests take their scheme, host and port from the
 * Forwarded and X-Forwarded headers a proxy sends.
 */
package com.solrotor.tortuga.spring;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.web.filter.ForwardedHeaderFilter;

@Configuration
public class MvcConfig {

    @Bean
    public FilterRegistrationBean<ForwardedHeaderFilter> forwardedHeaderFilterFilterRegistrationBean() {
        final FilterRegistrationBean<ForwardedHeaderFilter> bean = new FilterRegistrationBean<>(new ForwardedHeaderFilter());

        // Highest precedence puts it ahead of other filters, so security checks and redirects see
        // the rewritten URL.
        bean.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return bean;
    }
}
