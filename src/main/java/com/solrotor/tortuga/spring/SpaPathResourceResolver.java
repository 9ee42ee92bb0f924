package com.solrotor.tortuga.spring;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.web.servlet.resource.PathResourceResolver;

/**
 * Resolves the asked resource where it exists and is readable under the location, else the
 * single page app's index, so the app's own routes load the app.
 */
@RequiredArgsConstructor
public class SpaPathResourceResolver extends PathResourceResolver {

    private final String indexPath;

    @Override
    protected Resource getResource(final String resourcePath, final Resource location)
            throws IOException {
        final Resource resource = super.getResource(resourcePath, location);
        return resource != null ? resource : new ClassPathResource(indexPath);
    }
}
