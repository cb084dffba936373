// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.annotation.UserId, written from the plug-in's callers.
package org.mideto.ezyplatform.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// The host resolves it to the id of the signed-in user of the request.
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface UserId {}
