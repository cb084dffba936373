// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.NamedModel, written from the plug-in's callers.
// Something shown by a username and a display name.
package org.mideto.ezyplatform.model;

public interface NamedModel {

    String getUsername();

    String getDisplayName();
}
