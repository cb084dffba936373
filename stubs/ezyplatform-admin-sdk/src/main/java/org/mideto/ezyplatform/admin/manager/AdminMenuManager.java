// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.manager.AdminMenuManager, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.entity.AdminMenu;
import org.mideto.ezyplatform.admin.repo.AdminMenuRepository;

@EzySingleton
@AllArgsConstructor
public class AdminMenuManager {

    private final AdminMenuRepository menuRepository;

    public List<AdminMenu> getMenusByModuleName(String moduleName) {
        return menuRepository.findByModuleName(moduleName);
    }
}
