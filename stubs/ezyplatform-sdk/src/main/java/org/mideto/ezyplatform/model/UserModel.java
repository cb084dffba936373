// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.UserModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserModel {
    private long id;
    private String uuid;
    private String username;
    private String email;
    private String phone;
    private String displayName;

    // the name to call the user by: the display name, or the username when there is none
    public String getName() {
        return displayName != null && !displayName.trim().isEmpty()
            ? displayName
            : username;
    }
}
