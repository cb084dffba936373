// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.MediaType, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum MediaType {
    IMAGE("images");

    // the folder under the media root where files of this type are kept
    private final String folder;
}
