// Seller commission appenders: a paid order of a shop's product credits the shop seller linked to
// it (by the customer, a voucher of the seller, or an affiliate token of the seller); a later reject
// takes the commission back.
package org.mideto.ecommerce.test.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mideto.ecommerce.test.orders.OrderTestData.waitUntil;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.repo.AdminShopSellerCommissionHistoryRepository;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenUsageService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminShopSellerCustomerService;
import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.admin.service.AdminVoucherUsageService;
import org.mideto.ecommerce.entity.AffiliateTokenStatus;
import org.mideto.ecommerce.entity.AffiliateTokenType;
import org.mideto.ecommerce.entity.ShopSellerCommissionHistory;
import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.entity.VoucherType;
import org.mideto.ecommerce.model.AddAffiliateTokenUsageModel;
import org.mideto.ecommerce.model.AddVoucherUsageModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenModel;
import org.mideto.ecommerce.model.SaveShopSellerCustomerModel;
import org.mideto.ecommerce.model.SaveShopSellerModel;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.test.orders.OrderTestData;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminSellerCommissionAppenderTest {

    private static final BigDecimal PRICE = new BigDecimal("20");
    private static final String[] APPENDERS = {
        "customer-seller-commission",
        "voucher-seller-commission",
        "affiliate-seller-commission"
    };

    private static long paidOrderOfNewCustomer(long productId, int amount) {
        return OrderTestData.createOrder(
            OrderTestData.createUser().getId(),
            productId,
            PRICE,
            amount,
            "WAITING_FOR_CONFIRMATION"
        );
    }

    private static void approvePaid(long orderId) {
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/orders/" + orderId + "/approve?status=PAID", null).statusCode()
        );
    }

    // a new user made the shop's seller at 10 percent
    private static long sellerOf(long shopId) {
        long sellerId = OrderTestData.createUser().getId();
        bean(AdminShopSellerService.class).saveShopSeller(
            SaveShopSellerModel.builder()
                .shopId(shopId)
                .userId(sellerId)
                .commissionPercent(BigDecimal.TEN)
                .build()
        );
        return sellerId;
    }

    // an affiliate token of the seller with a fixed commission of 3
    private static String fixedAffiliateToken(long shopId, long sellerId) {
        String token = OrderTestData.unique("aff");
        bean(AdminAffiliateTokenService.class).addAffiliateToken(
            0,
            0,
            SaveAffiliateTokenModel.builder()
                .affiliateToken(token)
                .shopId(shopId)
                .quantity(10)
                .quantityPerUser(10)
                .commissionAmount(new BigDecimal("3"))
                .affiliateUserId(sellerId)
                .affiliateTokenType(AffiliateTokenType.COMMISSION.toString())
                .status(AffiliateTokenStatus.ACTIVATED.toString())
                .build()
        );
        return token;
    }

    private static void useAffiliateToken(String token, long userId, long orderId) {
        bean(AdminAffiliateTokenUsageService.class).addAffiliateTokenUsageIfAvailable(
            AddAffiliateTokenUsageModel.builder()
                .affiliateToken(token)
                .userId(userId)
                .orderId(orderId)
                .quantity(1)
                .build()
        );
    }

    // commission amount by source type, of the seller's latest commission history per source
    private static Map<String, BigDecimal> commissions(long sellerId, String orderStatus) {
        List<ShopSellerCommissionHistory> histories =
            bean(AdminShopSellerCommissionHistoryRepository.class).findListByField("userId", sellerId);
        Map<String, BigDecimal> answer = new HashMap<>();
        for (ShopSellerCommissionHistory history : histories) {
            if (history.getOrderStatus().equals(orderStatus)) {
                answer.put(history.getFromSourceType(), new BigDecimal(history.getCommissionAmount()));
            }
        }
        return answer;
    }

    @Test
    void paidOrdersCreditTheLinkedSeller() {
        AdminEcommerceSettingService settings = bean(AdminEcommerceSettingService.class);
        boolean[] wasStarted = {
            settings.isSellerCommissionByLinkedCustomerAppenderStarted(),
            settings.isSellerCommissionByVoucherAppenderStarted(),
            settings.isSellerCommissionByAffiliateAppenderStarted()
        };
        long shopId = OrderTestData.createShop();
        long sellerId = sellerOf(shopId);
        long productId = OrderTestData.createProduct(PRICE, shopId);

        // a customer linked to the seller at 5 percent buys 2 (40): commission 2
        long customerId = OrderTestData.createUser().getId();
        bean(AdminShopSellerCustomerService.class).saveShopSeller(
            SaveShopSellerCustomerModel.builder()
                .shopId(shopId)
                .sellerId(sellerId)
                .customerId(customerId)
                .commissionPercent(new BigDecimal("5"))
                .build()
        );
        long customerOrderId = OrderTestData.createOrder(
            customerId, productId, PRICE, 2, "WAITING_FOR_CONFIRMATION"
        );

        // a voucher of the seller without its own commission: the seller's 10 percent of 20 = 2
        String voucherCode = OrderTestData.unique("VC");
        bean(AdminVoucherService.class).addVoucher(
            SaveVoucherModel.builder()
                .code(voucherCode)
                .displayName(voucherCode)
                .shopId(shopId)
                .quantity(10)
                .quantityPerUser(10)
                .referenceUserId(sellerId)
                .voucherType(VoucherType.DISCOUNT.toString())
                .status(VoucherStatus.ACTIVATED.toString())
                .build()
        );
        long voucherOrderId = paidOrderOfNewCustomer(productId, 1);
        bean(AdminVoucherUsageService.class).addVoucherUsage(
            AddVoucherUsageModel.builder()
                .voucherCode(voucherCode)
                .userId(bean(org.mideto.ecommerce.admin.repo.AdminOrderRepository.class)
                    .findById(voucherOrderId).getCreatorUserId())
                .orderId(voucherOrderId)
                .quantity(1)
                .discountAmount(BigDecimal.ZERO)
                .build()
        );

        // an affiliate token of the seller with a fixed commission of 3
        String token = fixedAffiliateToken(shopId, sellerId);
        long affiliateOrderId = paidOrderOfNewCustomer(productId, 1);
        useAffiliateToken(
            token,
            bean(org.mideto.ecommerce.admin.repo.AdminOrderRepository.class)
                .findById(affiliateOrderId).getCreatorUserId(),
            affiliateOrderId
        );

        for (String appender : APPENDERS) {
            AdminHostHttp.put("/api/v1/settings/" + appender + "-appender/start", null);
        }
        try {
            approvePaid(customerOrderId);
            approvePaid(voucherOrderId);
            approvePaid(affiliateOrderId);
            waitUntil("three commissions", () -> commissions(sellerId, "PAID").size() == 3);
            Map<String, BigDecimal> paid = commissions(sellerId, "PAID");
            assertEquals(0, new BigDecimal("2").compareTo(paid.get("ecommerce_shop_seller_customers")));
            assertEquals(0, new BigDecimal("2").compareTo(paid.get("ecommerce_vouchers")));
            assertEquals(0, new BigDecimal("3").compareTo(paid.get("ecommerce_affiliate_tokens")));
            Map<String, Object> balance = AdminHostHttp.jsonMap(
                AdminHostHttp.get("/api/v1/users/" + sellerId + "/balance")
            );
            assertEquals("7.00", balance.get("formattedBalance"));

            AdminHostHttp.put("/api/v1/orders/" + customerOrderId + "/reject", null);
            waitUntil(
                "commission taken back",
                () -> commissions(sellerId, "REJECTED").containsKey("ecommerce_shop_seller_customers")
            );
            waitUntil(
                "balance after reject",
                () -> "5.00".equals(
                    AdminHostHttp.jsonMap(AdminHostHttp.get("/api/v1/users/" + sellerId + "/balance"))
                        .get("formattedBalance")
                )
            );
        } finally {
            for (int i = 0; i < APPENDERS.length; ++i) {
                if (!wasStarted[i]) {
                    AdminHostHttp.put("/api/v1/settings/" + APPENDERS[i] + "-appender/stop", null);
                }
            }
        }
    }

    @Test
    void aFixedAffiliateCommissionIsForTheSellersShopOnly() {
        AdminEcommerceSettingService settings = bean(AdminEcommerceSettingService.class);
        boolean wasStarted = settings.isSellerCommissionByAffiliateAppenderStarted();
        // a product of a shop the seller does not sell for, made before the seller's shop
        long otherShopProductId = OrderTestData.createProduct(PRICE, OrderTestData.createShop());
        long shopId = OrderTestData.createShop();
        long sellerId = sellerOf(shopId);
        String token = fixedAffiliateToken(shopId, sellerId);
        // one line of the seller's shop and one of the other shop
        long buyerId = OrderTestData.createUser().getId();
        long orderId = OrderTestData.createOrder(
            buyerId,
            List.of(
                OrderTestData.line(OrderTestData.createProduct(PRICE, shopId), 0, PRICE, 1),
                OrderTestData.line(otherShopProductId, 0, PRICE, 1)
            ),
            "WAITING_FOR_CONFIRMATION"
        );
        useAffiliateToken(token, buyerId, orderId);

        AdminHostHttp.put("/api/v1/settings/affiliate-seller-commission-appender/start", null);
        try {
            approvePaid(orderId);
            waitUntil("affiliate commission", () -> commissions(sellerId, "PAID").size() == 1);
            assertEquals(
                List.of(shopId),
                bean(AdminShopSellerCommissionHistoryRepository.class).findListByField("userId", sellerId)
                    .stream()
                    .map(ShopSellerCommissionHistory::getShopId)
                    .toList()
            );
            assertEquals(
                "3.00",
                AdminHostHttp.jsonMap(AdminHostHttp.get("/api/v1/users/" + sellerId + "/balance"))
                    .get("formattedBalance")
            );
        } finally {
            if (!wasStarted) {
                AdminHostHttp.put("/api/v1/settings/affiliate-seller-commission-appender/stop", null);
            }
        }
    }
}
