// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.model.AddUserModel, written from the plug-in's callers.
package org.mideto.ezyplatform.web.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AddUserModel {
    private String registerFrom;
    private String displayName;
    private String status;
    private String email;
    private String phone;
}
