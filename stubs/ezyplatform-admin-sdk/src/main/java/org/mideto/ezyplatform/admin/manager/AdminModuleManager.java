// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.manager.AdminModuleManager, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.data.Module;
import org.mideto.ezyplatform.admin.entity.AdminModule;
import org.mideto.ezyplatform.admin.repo.AdminModuleRepository;
import org.mideto.ezyplatform.entity.ModuleType;

@EzySingleton
@AllArgsConstructor
public class AdminModuleManager {

    private final AdminModuleRepository moduleRepository;

    public Module getModule(ModuleType type, String name) {
        AdminModule entity = moduleRepository.findByModuleTypeAndModuleName(
            type.toString(),
            name
        );
        return entity == null
            ? null
            : Module.builder()
                .type(type)
                .name(entity.getModuleName())
                .active(entity.isActive())
                .build();
    }
}
