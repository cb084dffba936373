// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.exception.ResourceNotFoundException, written from the plug-in's callers.
package org.mideto.ezyplatform.exception;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;

public class ResourceNotFoundException extends HttpNotFoundException {

    public ResourceNotFoundException(String resourceName) {
        super(Collections.singletonMap(resourceName, "notFound"));
    }
}
