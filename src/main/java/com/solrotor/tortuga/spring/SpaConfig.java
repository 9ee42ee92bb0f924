/*
 * Serves the single-page web app under /tortuga/web/ from classpath:/static/tortuga/web/. The root
 * URL and /tortuga/ redirect toward it, and each resource lookup goes through a
 * SpaPathResourceResolver built with the index.html path.
 */
package com.solrotor.tortuga.spring;

import com.solrotor.tortuga.common.AppConfiguration;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@Slf4j
public class SpaConfig implements WebMvcConfigurer {

    private static final String ROOT_URL = "/";
    private static final String MAIN_HTML = "index.html";
    private static final String REDIRECT = "redirect:";

    @Autowired
    private AppConfiguration appConfiguration;

    @Override
    public void addViewControllers(final ViewControllerRegistry registry) {
        // A request for / is redirected to /tortuga/, and the next controller redirects that to
        // /tortuga/web/, so the browser makes two redirects before it reaches the app.
        registry.addViewController(ROOT_URL).setViewName(REDIRECT + "/tortuga/");

        registry.addViewController("/tortuga/")
                .setViewName(REDIRECT + "/tortuga/web/");
    }

    @Override
    public void addResourceHandlers(final ResourceHandlerRegistry registry) {
        //location uses ending slash
        //resourceChain resolves using SpaPathResourceResolver
        registry.addResourceHandler("/tortuga/web/")
                .addResourceLocations("classpath:/static/tortuga/web/")
                .resourceChain(true)
                .addResolver(new SpaPathResourceResolver("/static/tortuga/web/" + MAIN_HTML));

        // Covers every path below /tortuga/web/. resourceChain(true) turns on caching of resolved
        // resources, and the resolver gets the same index.html path as the handler above.
        registry.addResourceHandler("/tortuga/web/**")
                .addResourceLocations("classpath:/static/tortuga/web/")
                .resourceChain(true)
                .addResolver(new SpaPathResourceResolver("/static/tortuga/web/" + MAIN_HTML));
    }
}
