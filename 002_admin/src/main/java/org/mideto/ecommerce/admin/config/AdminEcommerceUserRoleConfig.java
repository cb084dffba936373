/*
 * Registers two user roles, seller and agency_member, when the after-configuration phase runs,
 * each through the service's save-if-not-exists call.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;

import org.mideto.ezyplatform.admin.model.AddUserRoleNameModel;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;

@AllArgsConstructor
@EzyConfigurationAfter
public class AdminEcommerceUserRoleConfig implements EzyBeanConfig {

    private final AdminUserRoleService userRoleService;

    @Override
    public void config() {
        userRoleService.saveUserRoleNameIfNotExists(
            AddUserRoleNameModel.builder()
                .name("seller")
                .displayName("Seller")
                .build()
        );
        // agency_member is also added as an admin role by the admin role configuration, with the
        // same name and display name.
        userRoleService.saveUserRoleNameIfNotExists(
            AddUserRoleNameModel.builder()
                .name("agency_member")
                .displayName("Agency Member")
                .build()
        );
    }
}
