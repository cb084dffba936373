// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.annotation.AccessToken, written from the plug-in's callers.
package org.mideto.ezyplatform.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessToken {}
