// Stands in for the EzyPlatform admin host's menus: at start it stores the ecommerce plug-in's menus, read from the
// plug-in's resource ecommerce/menus.json (menu name, display name, URI, in display order), in place of those stored
// before, and it hands them to every admin view as "adminMenus"; the plug-in's pages draw them through the fragment
// ecommerce/fragments/menu, with the badges of "menuItemBadges" and the "currentMenu" marked.
package org.mideto.ezyplatform.admin.host;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzyPostInit;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.server.core.view.View;
import com.tvd12.ezyhttp.server.core.view.ViewDecorator;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.entity.AdminMenu;
import org.mideto.ezyplatform.admin.manager.AdminMenuManager;
import org.mideto.ezyplatform.admin.repo.AdminMenuRepository;

@EzySingleton
@AllArgsConstructor
public class AdminHostMenus implements ViewDecorator {

    public static final String MODULE_NAME = "ecommerce";

    private final ObjectMapper objectMapper;
    private final AdminMenuManager menuManager;
    private final AdminMenuRepository menuRepository;

    @EzyPostInit
    public void postInit() throws IOException {
        List<AdminMenu> menus;
        try (InputStream stream = getClass().getResourceAsStream("/" + MODULE_NAME + "/menus.json")) {
            menus = objectMapper.readValue(stream, new TypeReference<List<AdminMenu>>() {});
        }
        for (AdminMenu menu : menuManager.getMenusByModuleName(MODULE_NAME)) {
            menuRepository.delete(menu.getId());
        }
        for (int i = 0; i < menus.size(); ++i) {
            menus.get(i).setModuleName(MODULE_NAME);
            menus.get(i).setDisplayOrder(i);
        }
        menuRepository.save(menus);
    }

    @Override
    public void decorate(HttpServletRequest request, View view) {
        view.setVariable("adminMenus", menuManager.getMenusByModuleName(MODULE_NAME));
    }
}
