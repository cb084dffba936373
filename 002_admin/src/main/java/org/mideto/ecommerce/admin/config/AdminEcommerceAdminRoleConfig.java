/*
 * Registers an admin role named agency_member, shown as Agency Member, when the
 * after-configuration phase runs.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;

import org.mideto.ezyplatform.admin.model.AddAdminRoleNameModel;
import org.mideto.ezyplatform.admin.service.AdminAdminRoleService;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminEcommerceAdminRoleConfig implements EzyBeanConfig {

    private final AdminAdminRoleService adminAdminRoleService;

    @Override
    public void config() {
        // The same name and display name are also registered as a user role by the user role
        // configuration, so agency_member exists on both sides.
        adminAdminRoleService.saveAdminRoleNameIfNotExists(
            AddAdminRoleNameModel.builder()
                .name("agency_member")
                .displayName("Agency Member")
                .build()
        );
    }
}
