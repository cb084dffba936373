// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.response.AddedIdResponse, written from the plug-in's callers.
package org.mideto.ezyplatform.response;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class AddedIdResponse {
    private final long addedId;
}
