// Test support for the admin host's tests (one copy of each shared helper): unique names, users of the
// host's user table, shops added through the API, and the rows an order needs, made through the running
// host's beans as the shop-front (web plug-in) stores them when a user orders.
package org.mideto.ecommerce.test.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseProductService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.constant.DeliveryOption;
import org.mideto.ecommerce.constant.ShippingType;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.model.SaveOrderProductModel;
import org.mideto.ecommerce.model.SaveOrderRecipientModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.model.SaveShopWarehouseModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.entity.UserStatus;

public final class OrderTestData {

    private OrderTestData() {}

    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    // waits (at most 15 seconds) for a background appender's work to show
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    public static User createUser() {
        String username = unique("buyer");
        LocalDateTime now = LocalDateTime.now();
        User user = new User();
        user.setUuid(UUID.randomUUID().toString());
        user.setUsername(username);
        user.setDisplayName("Buyer " + username);
        user.setEmail(username + "@test.local");
        user.setStatus(UserStatus.ACTIVATED);
        user.setCreatedAt(now);
        user.setUpdatedAt(now);
        bean(AdminUserRepository.class).save(user);
        return user;
    }

    // an activated shop added through the API, as the add shop page adds one
    public static long createShop() {
        HttpResponse<String> response = AdminHostHttp.post(
            "/api/v1/shops/add",
            Map.of("shopName", unique("shop-"), "shopStatus", "ACTIVATED")
        );
        assertEquals(200, response.statusCode(), response.body());
        return ((Number) AdminHostHttp.jsonMap(response).get("addedId")).longValue();
    }

    public static long defaultCurrencyId() {
        return bean(AdminProductCurrencyService.class).getDefaultCurrency().getId();
    }

    public static long createProduct(BigDecimal price) {
        return createProduct(price, 0);
    }

    public static long createProduct(BigDecimal price, long shopId) {
        String name = unique("Order product ");
        return bean(AdminProductService.class).addProduct(
            SaveProductModel.builder()
                .productName(name)
                .productCode(unique("code"))
                .shopId(shopId)
                .amount(BigInteger.valueOf(100))
                .originalPrice(price)
                .price(price)
                .currencyId(defaultCurrencyId())
                .status(ProductStatus.PUBLISHED.toString())
                .build()
        );
    }

    // an order of `amount` items of the product, as the shop-front's create-waiting-to-confirm stores it
    // (with its recipient when the buyer gave delivery information)
    public static long createOrder(long userId, long productId, BigDecimal price, int amount, String status) {
        return createOrder(userId, List.of(line(productId, 0, price, amount)), status);
    }

    // an order line of `amount` items of the product, in the size
    public static SaveOrderProductModel line(long productId, long sizeId, BigDecimal price, int amount) {
        return SaveOrderProductModel.builder()
            .productId(productId)
            .productSizeId(sizeId)
            .amount(BigInteger.valueOf(amount))
            .price(price)
            .build();
    }

    public static long createOrder(long userId, List<SaveOrderProductModel> lines, String status) {
        return bean(AdminOrderService.class).createOrder(
            SaveOrderModel.builder()
                .creatorUserId(userId)
                .currencyId(defaultCurrencyId())
                .totalProducts(BigInteger.valueOf(lines.size()))
                .totalProductAmount(
                    lines.stream().map(SaveOrderProductModel::getAmount).reduce(BigInteger.ZERO, BigInteger::add)
                )
                .totalAmountMoney(
                    lines.stream()
                        .map(it -> it.getPrice().multiply(new BigDecimal(it.getAmount())))
                        .reduce(BigDecimal.ZERO, BigDecimal::add)
                )
                .paymentServiceCode("bank_transfer")
                .products(lines)
                .status(status)
                .build()
        );
    }

    public static void createOrderRecipient(long orderId, String customerCode, String orderStatus) {
        bean(AdminOrderRecipientService.class).saveOrderRecipient(
            SaveOrderRecipientModel.builder()
                .orderId(orderId)
                .type(OrderRecipientType.COD)
                .shippingType(ShippingType.FREE.toString())
                .freeShipping(true)
                .customerCode(customerCode)
                .fullName("Recipient " + customerCode)
                .phoneNumber("0912345678")
                .email(customerCode + "@test.local")
                .deliveryOption(DeliveryOption.HOME_DELIVERY.toString())
                .detailedAddress("1 Test Street")
                .status(
                    OrderStatus.WAITING_FOR_CONFIRMATION.equalsValue(orderStatus)
                        ? OrderRecipientStatus.APPROVED
                        : OrderRecipientStatus.UNAPPROVED
                )
                .build()
        );
    }

    // a user's order waiting for the shop's confirmation, with its recipient
    public static long createWaitingOrder(User user, long productId, BigDecimal price, int amount) {
        return createWaitingOrder(user, List.of(line(productId, 0, price, amount)));
    }

    public static long createWaitingOrder(User user, List<SaveOrderProductModel> lines) {
        String status = OrderStatus.WAITING_FOR_CONFIRMATION.toString();
        long orderId = createOrder(user.getId(), lines, status);
        createOrderRecipient(orderId, user.getUsername(), status);
        return orderId;
    }

    // a product that needs delivery (weight and size as given) of a new shop, kept in its activated warehouse
    public static long createDeliverableProduct(BigDecimal price, int weightInGram, int sideInMillimeter) {
        long shopId = createShop();
        long productId = createProduct(price, shopId);
        BigDecimal side = BigDecimal.valueOf(sideInMillimeter);
        bean(AdminDeliverableProductService.class).saveDeliverableProduct(
            SaveDeliverableProductModel.builder()
                .productId(productId)
                .weightInGram(BigDecimal.valueOf(weightInGram))
                .widthInMillimeter(side)
                .heightInMillimeter(side)
                .lengthInMillimeter(side)
                .deliveryRequired(true)
                .build()
        );
        long warehouseId = bean(AdminShopWarehouseService.class).addWarehouse(
            SaveShopWarehouseModel.builder()
                .displayName(unique("Warehouse "))
                .shopId(shopId)
                .detailedAddress("2 Warehouse Street")
                .phoneNumber("0987654321")
                .status(ShopWarehouseStatus.ACTIVATED)
                .build()
        );
        bean(AdminShopWarehouseProductService.class).saveWarehouseProduct(
            0,
            0,
            warehouseId,
            productId,
            BigInteger.valueOf(100)
        );
        return productId;
    }

    // the delivery orders of an approved order, as the delivery order appender makes them
    public static long createDeliveryOrder(long orderId) {
        return bean(AdminDeliveryOrderService.class).createDeliveryOrder(orderId).get(0);
    }
}
