// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.model.AddAdminRoleModel, written from the plug-in's callers.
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
public class AddAdminRoleModel {
    private long adminId;
    private long roleId;
}
