// Stand-in for the EzyPlatform web SDK's answer of WebUserService.addUser, written from the plug-in's callers.
package org.mideto.ezyplatform.web.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class AddUserResultModel {
    private long userId;
}
