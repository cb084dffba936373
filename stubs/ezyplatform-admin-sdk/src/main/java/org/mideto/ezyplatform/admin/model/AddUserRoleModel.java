// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.model.AddUserRoleModel, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AddUserRoleModel {
    private long userId;
    private long roleId;
}
