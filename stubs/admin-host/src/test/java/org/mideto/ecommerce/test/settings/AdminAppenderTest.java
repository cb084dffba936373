// Appenders: once started, each background appender does its work on new data (indexes, delivery
// orders, user orders and their notifications, the new-orders mail). Each test puts the appender's
// started state back as it found it.
package org.mideto.ecommerce.test.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.orders.OrderTestData.waitUntil;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.appender.AdminDeliveryOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminProductIndexAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderNotificationAppender;
import org.mideto.ecommerce.admin.repo.AdminProcessDeliveryOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminUserOrderStatusRepository;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.ProcessDeliveryOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.model.AddUserRoleModel;
import org.mideto.ezyplatform.admin.model.AddUserRoleNameModel;
import org.mideto.ezyplatform.admin.repo.AdminDataIndexRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.admin.repo.AdminUserRoleRepository;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.entity.DataIndex;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserRoleId;
import org.mideto.ezyplatform.repo.MailRepository;
import org.mideto.ezyplatform.repo.NotificationReceiverRepository;

class AdminAppenderTest {

    private static final BigDecimal PRICE = new BigDecimal("9.90");

    // runs the work with the appender started through the API, then puts its state back; an appender
    // started for the first time begins after the last record it finds: the work waits for that start
    private static void withAppenderStarted(
        String name,
        BooleanSupplier isStarted,
        String pageTokenKey,
        Runnable work
    ) {
        boolean wasStarted = isStarted.getAsBoolean();
        String path = "/api/v1/settings/" + name + "-appender/";
        assertEquals(204, AdminHostHttp.put(path + "start", null).statusCode());
        try {
            AdminSettingService settingService = bean(AdminSettingService.class);
            waitUntil("appender start", () -> settingService.getTextValue(pageTokenKey) != null);
            work.run();
        } finally {
            if (!wasStarted) {
                AdminHostHttp.put(path + "stop", null);
            }
        }
    }

    private static List<String> keywords(String dataType, long dataId) {
        List<String> answer = new ArrayList<>();
        for (DataIndex index : bean(AdminDataIndexRepository.class).findByDataTypeAndDataId(dataType, dataId)) {
            answer.add(index.getKeyword());
        }
        return answer;
    }

    @Test
    void productAndShopIndexesTakeNewRecords() {
        withAppenderStarted(
            "product-index",
            bean(AdminProductIndexAppender.class)::isStarted,
            "ecommerce_products_index_appender_page_token",
            () -> {
                long productId = OrderTestData.createProduct(PRICE);
                waitUntil("product keywords", () -> !keywords("ecommerce_products", productId).isEmpty());
                String name = bean(org.mideto.ecommerce.admin.service.AdminProductService.class)
                    .getProductById(productId).getProductName();
                assertTrue(keywords("ecommerce_products", productId).contains(name.toLowerCase()));
            }
        );
        long shopId = OrderTestData.createShop();
        String shopName = bean(AdminShopService.class).getShopById(shopId).getName();
        waitUntil("shop keywords", () -> keywords("ecommerce_shops", shopId).contains(shopName));
    }

    @Test
    void deliveryOrderAppenderMakesDeliveryOrdersOfApprovedOrders() {
        withAppenderStarted(
            "delivery-order",
            bean(AdminDeliveryOrderAppender.class)::isStarted,
            "ecommerce_delivery_orders_appender_page_token",
            () -> {
                long productId = OrderTestData.createDeliverableProduct(PRICE, 800, 120);
                long waitingOrderId = OrderTestData.createWaitingOrder(
                    OrderTestData.createUser(), productId, PRICE, 1
                );
                long orderId = OrderTestData.createWaitingOrder(
                    OrderTestData.createUser(), productId, PRICE, 2
                );
                AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=UNPAID", null);
                AdminDeliveryOrderService deliveryOrderService = bean(AdminDeliveryOrderService.class);
                AdminProcessDeliveryOrderRepository processRepository =
                    bean(AdminProcessDeliveryOrderRepository.class);
                waitUntil("processed order", () -> processRepository.findById(orderId) != null);
                assertEquals(
                    ProcessDeliveryOrderStatus.PROCESSED,
                    processRepository.findById(orderId).getStatus()
                );
                List<DeliveryOrderModel> deliveryOrders =
                    deliveryOrderService.getDeliveryOrdersByOrderId(orderId);
                assertEquals(1, deliveryOrders.size());
                assertEquals("REQUEST_CREATED", deliveryOrders.get(0).getStatus());
                assertTrue(deliveryOrderService.getDeliveryOrdersByOrderId(waitingOrderId).isEmpty());
                assertNull(processRepository.findById(waitingOrderId));
            }
        );
    }

    @Test
    void userOrderNotificationAppenderNotifiesTheBuyer() {
        withAppenderStarted(
            "user-order-notification",
            bean(AdminUserOrderNotificationAppender.class)::isStarted,
            "user_order_notification_appender_page_token",
            () -> {
                User user = OrderTestData.createUser();
                OrderTestData.createWaitingOrder(user, OrderTestData.createProduct(PRICE), PRICE, 1);
                NotificationReceiverRepository receivers = bean(NotificationReceiverRepository.class);
                waitUntil(
                    "buyer notification",
                    () -> !receivers.findListByField("toUserId", user.getId()).isEmpty()
                );
                // and the order mail, handed to the mail plug-in's event, is stored for the buyer
                MailRepository mails = bean(MailRepository.class);
                waitUntil("buyer mail", () -> !mails.findListByField("toEmails", user.getEmail()).isEmpty());
                assertEquals("order_reviewing", mails.findListByField("toEmails", user.getEmail()).get(0).getTemplateName());
            }
        );
    }

    @Test
    void userOrderAppenderTurnsAnAnonymousBuyerIntoARealUser() {
        AdminUserRoleService roleService = bean(AdminUserRoleService.class);
        roleService.saveUserRoleNameIfNotExists(
            AddUserRoleNameModel.builder().name("anonymous").displayName("Anonymous").build()
        );
        long anonymousRoleId = roleService.getRoleIdByName("anonymous");
        withAppenderStarted(
            "user-order",
            bean(AdminUserOrderAppender.class)::isStarted,
            "user_order_appender_page_token",
            () -> {
                User user = OrderTestData.createUser();
                user.setEmail(null);
                bean(AdminUserRepository.class).save(user);
                roleService.saveUserRole(
                    AddUserRoleModel.builder().userId(user.getId()).roleId(anonymousRoleId).build()
                );
                OrderTestData.createWaitingOrder(user, OrderTestData.createProduct(PRICE), PRICE, 1);
                AdminUserRoleRepository userRoles = bean(AdminUserRoleRepository.class);
                UserRoleId roleId = new UserRoleId(anonymousRoleId, user.getId());
                waitUntil("anonymous role removed", () -> userRoles.findById(roleId) == null);
                User realUser = bean(AdminUserRepository.class).findById(user.getId());
                assertEquals(user.getUsername() + "@test.local", realUser.getEmail());
                assertEquals("Recipient " + user.getUsername(), realUser.getDisplayName());
                // the always running user order status appender keeps the user's first order by status
                UserOrderStatusId statusId = new UserOrderStatusId(user.getId(), "WAITING_FOR_CONFIRMATION");
                AdminUserOrderStatusRepository statuses = bean(AdminUserOrderStatusRepository.class);
                waitUntil("user order status", () -> statuses.findById(statusId) != null);
            }
        );
    }

    @Test
    void newOrdersMailGoesToTheOrderManagers() {
        AdminEcommerceSettingService settingService = bean(AdminEcommerceSettingService.class);
        Collection<String> emails = settingService.getOrderManagementEmails();
        int period = settingService.getNotifyNewOrdersPeriod();
        String email = OrderTestData.unique("manager") + "@test.local";
        OrderTestData.createWaitingOrder(
            OrderTestData.createUser(), OrderTestData.createProduct(PRICE), PRICE, 1
        );
        settingService.setOrderManagementEmails(List.of(email));
        settingService.setNotifyNewOrdersPeriod(0);
        try {
            MailRepository mails = bean(MailRepository.class);
            waitUntil("new orders mail", () -> !mails.findListByField("toEmails", email).isEmpty());
            assertEquals(
                "new_orders_for_managers",
                mails.findListByField("toEmails", email).get(0).getTemplateName()
            );
        } finally {
            settingService.setNotifyNewOrdersPeriod(period);
            settingService.setOrderManagementEmails(emails);
        }
    }
}
