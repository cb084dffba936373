// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminAdminService, written from the plug-in's callers.
// Reads the host's admins from the table ezy_admins.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.repo.AdminAdminRepository;
import org.mideto.ezyplatform.entity.Admin;
import org.mideto.ezyplatform.model.AdminModel;
import org.mideto.ezyplatform.model.AdminNameModel;

@Service
@AllArgsConstructor
public class AdminAdminService {

    private final AdminAdminRepository adminRepository;

    public AdminNameModel getAdminById(long adminId) {
        return getAdminNameById(adminId);
    }

    public AdminNameModel getAdminNameById(long adminId) {
        return toNameModel(adminRepository.findById(adminId));
    }

    public Map<Long, AdminModel> getAdminMapByIds(Collection<Long> adminIds) {
        Map<Long, AdminModel> answer = new HashMap<>();
        for (Admin admin : findAdminsByIds(adminIds)) {
            answer.put(admin.getId(), toModel(admin));
        }
        return answer;
    }

    public Map<Long, AdminNameModel> getAdminNameMapByIds(Collection<Long> adminIds) {
        Map<Long, AdminNameModel> answer = new HashMap<>();
        for (Admin admin : findAdminsByIds(adminIds)) {
            answer.put(admin.getId(), toNameModel(admin));
        }
        return answer;
    }

    private List<Admin> findAdminsByIds(Collection<Long> adminIds) {
        return adminIds.isEmpty()
            ? List.of()
            : adminRepository.findListByIds(adminIds);
    }

    private static AdminModel toModel(Admin admin) {
        return AdminModel.builder()
            .id(admin.getId())
            .username(admin.getUsername())
            .email(admin.getEmail())
            .phone(admin.getPhone())
            .displayName(admin.getDisplayName())
            .build();
    }

    private static AdminNameModel toNameModel(Admin admin) {
        if (admin == null) {
            return null;
        }
        return AdminNameModel.builder()
            .id(admin.getId())
            .username(admin.getUsername())
            .displayName(admin.getDisplayName())
            .build();
    }
}
