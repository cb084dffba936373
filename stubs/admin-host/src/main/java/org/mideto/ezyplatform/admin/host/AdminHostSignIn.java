// Stands in for the EzyPlatform admin host's sign-in: the host keeps one admin (username "admin", a row of
// the SDK's admin table made at start if absent) and signs every request in as that admin: the @AdminId
// argument is set for handlers, and views get the variable "adminId".
package org.mideto.ezyplatform.admin.host;

import com.tvd12.ezyfox.bean.annotation.EzyPostInit;
import com.tvd12.ezyhttp.core.annotation.Interceptor;
import com.tvd12.ezyhttp.server.core.interceptor.RequestInterceptor;
import com.tvd12.ezyhttp.server.core.request.RequestArguments;
import com.tvd12.ezyhttp.server.core.view.View;
import com.tvd12.ezyhttp.server.core.view.ViewDecorator;

import java.lang.reflect.Method;
import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;
import org.mideto.ezyplatform.admin.repo.AdminAdminRepository;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.entity.Admin;

@Interceptor
public class AdminHostSignIn implements RequestInterceptor, ViewDecorator {

    public static final String ADMIN_USERNAME = "admin";

    private final AdminAdminRepository adminRepository;

    @Getter
    private long adminId;

    public AdminHostSignIn(AdminAdminRepository adminRepository) {
        this.adminRepository = adminRepository;
    }

    @EzyPostInit
    public void postInit() {
        Admin admin = adminRepository.findByField("username", ADMIN_USERNAME);
        if (admin == null) {
            LocalDateTime now = LocalDateTime.now();
            admin = new Admin();
            admin.setUsername(ADMIN_USERNAME);
            admin.setDisplayName("Admin");
            admin.setStatus("ACTIVATED");
            admin.setCreatedAt(now);
            admin.setUpdatedAt(now);
            adminRepository.save(admin);
        }
        adminId = admin.getId();
    }

    @Override
    public boolean preHandle(RequestArguments arguments, Method handler) {
        arguments.setArgument(AdminId.class, adminId);
        return true;
    }

    @Override
    public void decorate(HttpServletRequest request, View view) {
        view.setVariable("adminId", adminId);
    }

    // before the plug-in's decorators, which read "adminId"
    @Override
    public int getPriority() {
        return Integer.MIN_VALUE;
    }
}
