// Start-up: the module index (AdminIndexController) lists the menus stored at start, and the admin pages show
// them with the view decorator's badges, e.g. the count of orders waiting for confirmation, the current menu marked.
package org.mideto.ezyplatform.admin.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.entity.AdminMenu;
import org.mideto.ezyplatform.admin.manager.AdminMenuManager;

class AdminMenuTest {

    // the orders menu of a page: whether it is marked current, and its badge count
    private static final Pattern ORDERS_MENU = Pattern.compile(
        "<li( class=\"current\")?><a href=\"/orders\">Orders</a> <span class=\"badge\">(\\d+)</span></li>"
    );

    private static Matcher ordersMenu(String page) {
        Matcher matcher = ORDERS_MENU.matcher(page);
        assertTrue(matcher.find(), page);
        return matcher;
    }

    @Test
    void indexListsTheStoredMenusAndPagesShowTheWaitingOrdersBadge() {
        List<AdminMenu> menus = AdminHostTestStarter.bean(AdminMenuManager.class).getMenusByModuleName(AdminHostMenus.MODULE_NAME);
        assertTrue(menus.stream().anyMatch(it -> "ecommerce.orders".equals(it.getMenuName())), menus.toString());
        String index = AdminHostHttp.get("/ecommerce").body();
        for (AdminMenu menu : menus) {
            assertTrue(index.contains("<a href=\"" + menu.getMenuUri() + "\">" + menu.getDisplayName() + "</a>"), index);
        }
        long waiting = Long.parseLong(ordersMenu(index).group(2));

        BigDecimal price = new BigDecimal("3.50");
        long orderId = OrderTestData.createWaitingOrder(
            OrderTestData.createUser(), OrderTestData.createProduct(price), price, 1
        );
        Matcher orderPageMenu = ordersMenu(AdminHostHttp.get("/orders/" + orderId).body());
        assertEquals(" class=\"current\"", orderPageMenu.group(1));
        assertEquals(waiting + 1, Long.parseLong(orderPageMenu.group(2)));
    }
}
