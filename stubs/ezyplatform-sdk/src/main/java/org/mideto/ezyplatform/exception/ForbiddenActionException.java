// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.exception.ForbiddenActionException, written from the plug-in's callers.
package org.mideto.ezyplatform.exception;

import com.tvd12.ezyhttp.core.exception.HttpForbiddenException;

import java.util.Collections;

public class ForbiddenActionException extends HttpForbiddenException {

    public ForbiddenActionException(String reason) {
        this("action", reason);
    }

    public ForbiddenActionException(String action, String reason) {
        super(Collections.singletonMap(action, reason));
    }
}
