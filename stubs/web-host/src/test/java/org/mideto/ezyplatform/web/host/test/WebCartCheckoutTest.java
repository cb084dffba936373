// Tests of the cart and checkout through the EzyPlatform web host stand-in: checkout into the cart,
// cart page, product count, change amount, remove product, cart QR codes, voucher discount amount.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.entity.VoucherType;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.model.SaveVoucherTargetModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.web.controller.service.WebShopBankAccountControllerService;
import org.mideto.ecommerce.web.repo.WebShopRepository;
import org.mideto.ecommerce.web.service.WebBankService;
import org.mideto.ecommerce.web.service.WebShopBankAccountService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ecommerce.web.service.WebVoucherService;
import org.mideto.ecommerce.web.service.WebVoucherTargetService;

public class WebCartCheckoutTest {

    @Test
    public void checkoutFillsCartThatCanBeChanged() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        long currencyId = WebHostTestData.defaultCurrencyId();
        String nameA = WebHostTestData.unique("cart-a");
        long productA = WebHostTestData.createPublishedProduct(nameA, WebHostTestData.uniqueId(), currencyId, new BigDecimal("20"));
        long productB = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("cart-b"), WebHostTestData.uniqueId(), currencyId, new BigDecimal("5")
        );

        assertEquals(204, checkout(token, productA, 2, productB, 1).status);
        assertEquals(2, WebHostHttp.get("/api/v1/shopping-cart/product-count", token).json().get("count").asInt());
        WebHostHttp.Response page = WebHostHttp.get("/checkout/shopping-cart", token);
        assertEquals(200, page.status, page.toString());
        assertTrue(page.body.contains(nameA), page.body);
        assertTrue(page.body.contains("<p>Total: <span>45.00</span>"), page.body);

        Map<Long, Long> cartProductIdByProductId = cartProductIds(userId);
        long cartProductA = cartProductIdByProductId.get(productA);
        assertEquals(204, WebHostHttp.put(
            "/api/v1/checkout/shopping-cart-products/" + cartProductA + "/amount", Collections.singletonMap("amount", 3), token
        ).status);
        assertEquals(204, WebHostHttp.delete("/api/v1/checkout/shopping-cart-products/" + cartProductIdByProductId.get(productB), token).status);
        assertEquals(1, WebHostHttp.get("/api/v1/shopping-cart/product-count", token).json().get("count").asInt());
        assertTrue(WebHostHttp.get("/checkout/shopping-cart", token).body.contains("<p>Total: <span>60.00</span>"));
    }

    @Test
    public void checkoutAndCartChangesRejectMistakes() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        String otherToken = WebHostTestData.signIn();
        long productId = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("cart"), WebHostTestData.uniqueId(), WebHostTestData.defaultCurrencyId(), new BigDecimal("20")
        );

        WebHostHttp.Response empty = WebHostHttp.get("/checkout/shopping-cart", otherToken);
        assertTrue(empty.body.contains("Your shopping cart is empty."), empty.toString());
        // the one check of the sign-in: no access token, no cart
        assertEquals(401, WebHostHttp.get("/checkout/shopping-cart", null).status);
        assertEquals(400, WebHostHttp.post("/api/v1/checkout", Collections.emptyMap(), token).status);
        WebHostHttp.Response unknown = checkout(token, productId, 1, WebHostTestData.uniqueId(), 1);
        assertEquals(400, unknown.status, unknown.toString());
        assertEquals("invalid", unknown.json().get("productIds").asText(), unknown.toString());

        assertEquals(204, checkout(token, productId, 1, productId, 1).status);
        String amountPath = "/api/v1/checkout/shopping-cart-products/" + cartProductIds(userId).get(productId) + "/amount";
        assertEquals(404, WebHostHttp.put(amountPath, Collections.singletonMap("amount", 2), otherToken).status);
        assertEquals(400, WebHostHttp.put(amountPath, Collections.singletonMap("amount", 0), token).status);
        assertEquals(403, WebHostHttp.put(amountPath, Collections.singletonMap("amount", 11), token).status);
        assertEquals(404, WebHostHttp.delete("/api/v1/checkout/shopping-cart-products/" + WebHostTestData.uniqueId(), token).status);
    }

    @Test
    public void voucherDiscountAmountOfCart() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        long currencyId = WebHostTestData.defaultCurrencyId();
        long productId = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("cart"), WebHostTestData.uniqueId(), currencyId, new BigDecimal("20")
        );
        checkout(token, productId, 2, productId, 2);
        long cartId = WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartByOwnerId(userId).getId();
        String percentCode = createVoucher(BigDecimal.ZERO, BigDecimal.TEN, BigDecimal.ZERO, VoucherStatus.ACTIVATED);
        String cappedCode = createVoucher(BigDecimal.ZERO, BigDecimal.TEN, new BigDecimal("3"), VoucherStatus.ACTIVATED);
        String inactiveCode = createVoucher(new BigDecimal("5"), BigDecimal.ZERO, BigDecimal.ZERO, VoucherStatus.INACTIVATED);
        String query = "/discount-amount?shoppingCartId=" + cartId + "&currencyId=" + currencyId;

        WebHostHttp.Response percent = WebHostHttp.get("/api/v1/vouchers/" + percentCode + query, token);
        assertEquals(200, percent.status, percent.toString());
        assertEquals(0, new BigDecimal("4").compareTo(percent.json().get("value").decimalValue()), percent.toString());
        WebHostHttp.Response capped = WebHostHttp.get("/api/v1/vouchers/" + cappedCode + query, token);
        assertEquals(0, new BigDecimal("3").compareTo(capped.json().get("value").decimalValue()), capped.toString());
        assertEquals(404, WebHostHttp.get("/api/v1/vouchers/" + inactiveCode + query, token).status);
        assertEquals(404, WebHostHttp.get("/api/v1/vouchers/" + percentCode + query, WebHostTestData.signIn()).status);

        // a second line of the same product (another colour): both lines count
        Map<String, Object> coloured = new HashMap<>();
        coloured.put("productIds", List.of(productId));
        coloured.put("productColorIdByProductId", Map.of(productId, 1));
        coloured.put("amountByProductId", Map.of(productId, 3));
        assertEquals(204, WebHostHttp.post("/api/v1/checkout", coloured, token).status);
        WebHostHttp.Response twoLines = WebHostHttp.get("/api/v1/vouchers/" + percentCode + query, token);
        assertEquals(200, twoLines.status, twoLines.toString());
        assertEquals(0, BigDecimal.TEN.compareTo(twoLines.json().get("value").decimalValue()), twoLines.toString());
    }

    @Test
    public void cartQrCodesCarryCartAndTotal() {
        long userId = WebHostTestData.createUser();
        String token = WebHostTestData.createAccessToken(userId);
        long productId = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("cart"), WebHostTestData.uniqueId(), WebHostTestData.defaultCurrencyId(), new BigDecimal("20")
        );
        checkout(token, productId, 2, productId, 2);
        long cartId = WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartByOwnerId(userId).getId();
        List<Long> bankAccountIds = defaultBankAccountIds();

        WebHostHttp.Response qrCodes = WebHostHttp.get("/api/v1/checkout/shopping-cart/qr-codes?totalFee=5&discountAmount=3", token);
        assertEquals(200, qrCodes.status, qrCodes.toString());
        JsonNode map = qrCodes.json();
        assertEquals(bankAccountIds.size(), map.size(), qrCodes.toString());
        String qrCode = map.get(String.valueOf(bankAccountIds.get(0))).asText();
        assertTrue(qrCode.contains("PAYUser" + userId + "Spc" + cartId), qrCode);
        assertTrue(qrCode.matches(".*54\\d\\d42(\\.0+)?5802VN.*"), qrCode);
        assertEquals(404, WebHostHttp.get("/api/v1/checkout/shopping-cart/qr-codes", WebHostTestData.signIn()).status);
    }

    static WebHostHttp.Response checkout(String token, long productA, int amountA, long productB, int amountB) {
        Map<Long, Integer> amounts = new HashMap<>();
        amounts.put(productA, amountA);
        amounts.put(productB, amountB);
        Map<String, Object> body = new HashMap<>();
        body.put("productIds", Arrays.asList(productA, productB));
        body.put("amountByProductId", amounts);
        return WebHostHttp.post("/api/v1/checkout", body, token);
    }

    private static Map<Long, Long> cartProductIds(long userId) {
        ShoppingCartModel cart = WebHostTestServer.getBean(WebShoppingCartService.class).getShoppingCartByOwnerId(userId);
        return cart.getProducts().stream().collect(Collectors.toMap(it -> it.getProduct().getId(), it -> it.getId()));
    }

    static String createVoucher(BigDecimal amount, BigDecimal percent, BigDecimal max, VoucherStatus status) {
        String code = WebHostTestData.unique("V");
        long voucherId = WebHostTestServer.getBean(WebVoucherService.class).addVoucher(
            SaveVoucherModel.builder()
                .code(code).displayName(code).discountAmount(amount).discountPercent(percent)
                .maxDiscountAmount(max).minAmountToDiscount(BigDecimal.ZERO)
                .quantity(10).quantityPerUser(1).voucherType(VoucherType.DISCOUNT.toString()).status(status.toString())
                .build()
        );
        WebHostTestServer.getBean(WebVoucherTargetService.class).saveVoucherTarget(
            SaveVoucherTargetModel.builder().voucherId(voucherId).build()
        );
        return code;
    }

    // the bank accounts of the first activated shop; one is made when there is none
    static List<Long> defaultBankAccountIds() {
        WebShopBankAccountControllerService service = WebHostTestServer.getBean(WebShopBankAccountControllerService.class);
        if (service.getDefaultBankAccounts().isEmpty()) {
            String code = WebHostTestData.unique("B");
            long bankId = WebHostTestServer.getBean(WebBankService.class).addBank(
                SaveBankModel.builder().code(code).binCode("970999").name(code).status("ACTIVATED").build()
            );
            Shop shop = WebHostTestServer.getBean(WebShopRepository.class).findFirstActivatedShop();
            long shopId = shop != null
                ? shop.getId()
                : WebHostTestServer.getBean(WebShopService.class).addShop(
                    SaveShopModel.builder().name(WebHostTestData.unique("shop")).status(ShopStatus.ACTIVATED).build()
                );
            WebHostTestServer.getBean(WebShopBankAccountService.class).addBankAccount(
                SaveShopBankAccountModel.builder()
                    .shopId(shopId).bankId(bankId).accountNumber("ACC" + code).accountOwnerName("Owner")
                    .status(ShopBankAccountStatus.ACTIVATED).build()
            );
        }
        return service.getDefaultBankAccounts().stream().map(ShopBankAccountResponse::getId).collect(Collectors.toList());
    }
}
