/*
 * Checks order requests and lookups, and turns each failure into an HTTP exception whose body maps
 * a field name to an error code such as "notFound" or "invalid". Simple checks on order ids,
 * ownership, status and payment settings throw at once. Saving an order and creating a payment URL
 * instead fill a shared errors map through nested private validate overloads. These run top-down:
 * request shape, shopping cart and owner, currency, products and prices, delivery information,
 * discount code, then delivery fee. Several later stages run only while the map is still empty,
 * and a single 400 carrying the map is thrown at the end.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyMaps;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpForbiddenException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.constant.DeliveryOption;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.fetcher.DiscountAmountFetcher;
import org.mideto.ecommerce.manager.PaymentServiceManager;
import org.mideto.ecommerce.model.DiscountAmountModel;
import org.mideto.ecommerce.model.OrderIdCreatorUserIdStatusModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.request.CreateOrderPaymentUrlRequest;
import org.mideto.ecommerce.request.CreatePaymentUrlRequest;
import org.mideto.ecommerce.request.SaveOrderDeliveryInformationRequest;
import org.mideto.ecommerce.request.SaveOrderProductRequest;
import org.mideto.ecommerce.request.SaveOrderRequest;
import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DeliverableProductService;
import org.mideto.ecommerce.service.DeliveryServiceFeeService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.EcommerceSettingService;
import org.mideto.ecommerce.service.ExchangeRateService;
import org.mideto.ecommerce.service.OrderService;
import org.mideto.ecommerce.service.PaymentService;
import org.mideto.ecommerce.service.PaymentServiceSettingService;
import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.service.ProductSizeColorPriceService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.ShoppingCartService;
import org.mideto.ecommerce.service.WardService;
import org.mideto.ezyplatform.validator.DefaultValidator;

public class OrderValidator {

    private final PaymentServiceManager paymentServiceManager;
    private final DiscountAmountFetcher discountAmountFetcher;
    private final CountryService countryService;
    private final DeliverableProductService deliverableProductService;
    private final DeliveryServiceFeeService deliveryServiceFeeService;
    private final DistrictService districtService;
    private final ExchangeRateService exchangeRateService;
    private final OrderService orderService;
    private final ProductSizeColorPriceService productSizeColorPriceService;
    private final EcommerceSettingService settingService;
    private final ShoppingCartService shoppingCartService;
    private final PaymentServiceSettingService paymentServiceSettingService;
    private final ProductCurrencyService productCurrencyService;
    private final ProvinceService provinceService;
    private final WardService wardService;

    public OrderValidator(
        PaymentServiceManager paymentServiceManager,
        DiscountAmountFetcher discountAmountFetcher,
        CountryService countryService,
        DeliverableProductService deliverableProductService,
        DeliveryServiceFeeService deliveryServiceFeeService,
        DistrictService districtService,
        ExchangeRateService exchangeRateService,
        OrderService orderService,
        ProductSizeColorPriceService productSizeColorPriceService,
        EcommerceSettingService settingService,
        ShoppingCartService shoppingCartService,
        PaymentServiceSettingService paymentServiceSettingService,
        ProductCurrencyService productCurrencyService,
        ProvinceService provinceService,
        WardService wardService
    ) {
        this.paymentServiceManager = paymentServiceManager;
        this.discountAmountFetcher = discountAmountFetcher;
        this.countryService = countryService;
        this.deliverableProductService = deliverableProductService;
        this.deliveryServiceFeeService = deliveryServiceFeeService;
        this.districtService = districtService;
        this.exchangeRateService = exchangeRateService;
        this.orderService = orderService;
        this.productSizeColorPriceService = productSizeColorPriceService;
        this.settingService = settingService;
        this.shoppingCartService = shoppingCartService;
        this.paymentServiceSettingService = paymentServiceSettingService;
        this.productCurrencyService = productCurrencyService;
        this.provinceService = provinceService;
        this.wardService = wardService;
    }

    /**
     * Ids of zero or less are rejected before the order service is called, because of
     * short-circuit evaluation. So an id of 0 yields "order: notFound" with no lookup.
     */
    public void validateOrderId(long orderId) {
        if (orderId <= 0 || !orderService.containsOrderById(orderId)) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "order",
                "notFound"
            ));
        }
    }

    /**
     * Delegates entirely to getOrderByIdOrThrow, so callers see whatever exception that service
     * raises for an unknown id; no ownership check is made.
     */
    public OrderModel validateOrderIdAndGet(long orderId) {
        return orderService.getOrderByIdOrThrow(orderId);
    }

    /**
     * A null userId means no owner scope, and the order is fetched by id alone. With a user id the
     * lookup is limited to that user's orders, so another user's order looks the same as a missing
     * one.
     */
    public OrderModel validateUserOrder(Long userId, long orderId) {
        return userId == null
            ? orderService.getOrderByIdOrThrow(orderId)
            : orderService.getUserOrderOrThrow(userId, orderId);
    }

    /**
     * Only the status is read, from a small model of id, creator and status. A null model means
     * the order is missing or not owned by userId, and both cases are reported as "order:
     * notFound".
     */
    public String validateUserOrderAndGetStatus(long userId, long orderId) {
        OrderIdCreatorUserIdStatusModel model =
            orderService.getUserOrderStatusById(userId, orderId);
        if (model == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "order",
                "notFound"
            ));
        }
        return model.getStatus();
    }

    /**
     * The shop-wide setting is tested first, so a disabled feature gives 403 before any order
     * lookup. The primitive userId autoboxes to a non-null Long, so validateUserOrder always takes
     * the owner-scoped path here.
     */
    public void validateUserConfirmUnpaidOrder(long userId, long orderId) {
        boolean allowPaymentWithinPeriod =
            settingService.isAllowPaymentWithinPeriod();
        if (!allowPaymentWithinPeriod) {
            throw new HttpForbiddenException(Collections.singletonMap(
                "paymentWithinPeriod",
                "forbidden"
            ));
        }
        OrderModel order = validateUserOrder(userId, orderId);
        String orderStatus = order.getStatus();
        // Any status other than waiting-for-payment, paid orders included, is reported as a
        // missing unpaid order.
        if (!OrderStatus.WAITING_FOR_PAYMENT.equalsValue(orderStatus)) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "unpaidOrder",
                "notFound"
            ));
        }
        // The window starts at the order's last update time in epoch milliseconds, not at its
        // creation. Example: updatedAt 1,000,000 with a 30-minute period gives expiredAt 1,000,000
        // + 30 × 60 × 1000 = 2,800,000. A call at exactly 2,800,000 still passes, because only a
        // now greater than expiredAt fails.
        long updatedAt = order.getUpdatedAt();
        int periodInMinute = settingService.getPaymentConfirmationPeriodInMinutes();
        long expiredAt = updatedAt + periodInMinute * 60 * 1000L;
        long now = System.currentTimeMillis();
        if (now > expiredAt) {
            throw new HttpBadRequestException(Collections.singletonMap(
                "payment",
                "expired"
            ));
        }
    }

    /**
     * userId is nullable here, so a null value checks the order without any owner scope, through
     * validateUserOrder.
     */
    public void validateUserUnpaidOrder(
        Long userId,
        long orderId,
        long fromShoppingCart
    ) {
        OrderModel order = validateUserOrder(userId, orderId);
        // The order must have been created from the given shopping cart id. A mismatch is reported
        // as "order: notFound", the same as a missing order, before the status is examined.
        if (order.getFromShoppingCartId() != fromShoppingCart) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "order",
                "notFound"
            ));
        }
        String orderStatus = order.getStatus();
        if (!OrderStatus.WAITING_FOR_PAYMENT.equalsValue(orderStatus)) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "unpaidOrder",
                "notFound"
            ));
        }
    }

    /**
     * Reads the stored payment service settings rather than the payment service manager that
     * validateCreatePaymentUrl consults. An unknown code and an INACTIVATED one both give 400
     * "paymentServiceCode: notFound", and the setting is returned for the caller to use.
     */
    public PaymentServiceSettingModel validatePaymentServiceCode(
        String paymentServiceCode
    ) {
        Map<String, String> errors = new HashMap<>();
        PaymentServiceSettingModel setting = paymentServiceSettingService.getPaymentServiceByCode(paymentServiceCode);
        if (setting == null || setting.getStatus() == PaymentServiceSettingStatus.INACTIVATED) {
            errors.put("paymentServiceCode", "notFound");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
        return setting;
    }

    public BigDecimal validatePaymentServiceCurrencyId(
        long paymentServiceCurrencyId,
        long currencyId
    ) {
        // When both currency ids are equal the rate stays 1 and no lookup happens. Otherwise the
        // rate is fetched from the order currency (currencyId) to the payment service currency,
        // and a missing rate gives 400 "exchangeRate: notFound".
        BigDecimal exchangeRateValue = BigDecimal.ONE;
        Map<String, String> errors = new HashMap<>();
        if (paymentServiceCurrencyId != currencyId) {
            exchangeRateValue = exchangeRateService
                .getExchangeRateValueByFromAndToCurrencyId(
                    currencyId,
                    paymentServiceCurrencyId
                );
            if (exchangeRateValue == null) {
                errors.put("exchangeRate", "notFound");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
        return exchangeRateValue;
    }

    /**
     * Only the payment service code and the message are checked for this request type; no amount
     * or order content is examined.
     */
    public void validate(
        CreateOrderPaymentUrlRequest request
    ) {
        Map<String, Object> errors = new HashMap<>();
        validateCreatePaymentUrl(
            errors,
            request.getPaymentServiceCode(),
            request.getMessage()
        );
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(
        long userId,
        CreatePaymentUrlRequest request
    ) {
        // Runs before the errors map is built and throws 403 on its own. So a missing or
        // non-positive total stops the request before any order or payment errors are gathered.
        validateCreatePaymentUrlAmount(request.getTotalAmountMoney());
        Map<String, Object> errors = new HashMap<>();
        // With a CreatePaymentUrlRequest argument, this call can only bind to the private
        // SaveOrderRequest overload, so the full order checks run first. Payment code and message
        // errors are then added to the same map, and all of them go out in one 400.
        validate(errors, userId, request);
        validateCreatePaymentUrl(
            errors,
            request.getPaymentServiceCode(),
            request.getMessage()
        );
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Entry point for saving an order: every problem the private overloads record is thrown
     * together as one 400, with the map as its body.
     */
    public void validate(
        long userId,
        SaveOrderRequest request
    ) {
        Map<String, Object> errors = new HashMap<>();
        validate(errors, userId, request);
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    private void validate(
        Map<String, Object> errors,
        long userId,
        SaveOrderRequest request
    ) {
        long shoppingCartId = request.getFromShoppingCartId();
        // An empty or null product list is checked first, and the cart id only when products
        // exist, so at most one of these two keys is reported.
        if (EzyCollections.isEmpty(request.getProducts())) {
            errors.put("products", "required");
        } else if (shoppingCartId <= 0) {
            errors.put("fromShoppingCartId", "invalid");
        } else {
            validate(errors, userId, shoppingCartId, request);
        }
    }

    private void validate(
        Map<String, Object> errors,
        long userId,
        long shoppingCartId,
        SaveOrderRequest request
    ) {
        // Only a cart in the buying state is returned here, so null covers both a missing cart and
        // one that is no longer being bought.
        ShoppingCartModel shoppingCart =
            shoppingCartService.getBuyingShoppingCartById(shoppingCartId);
        if (shoppingCart == null) {
            // If the cart is gone but this user already has an order made from it, the numeric
            // order id itself goes under "orderId" instead of an error code. A result of zero or
            // less means no such order exists.
            long orderId = orderService.getOrderIdByUserIdAndShoppingCartId(userId, shoppingCartId);
            if (orderId > 0) {
                errors.put("orderId", orderId);
            } else {
                errors.put("fromShoppingCartId", "notFound");
            }
        } else if (shoppingCart.getOwnerId() != userId) {
            errors.put("fromShoppingCartId", "notFound");
        } else {
            // The currency is resolved only after the cart is confirmed; it is then used for the
            // discount calculation and the delivery fee lookup.
            ProductCurrencyModel currency =
                productCurrencyService.getCurrencyById(request.getCurrencyId());
            if (currency == null) {
                errors.put("currencyId", "invalid");
            } else {
                validate(errors, shoppingCart, currency, request);
            }
        }
    }

    private void validate(
        Map<String, Object> errors,
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency,
        SaveOrderRequest request
    ) {
        // Stays false unless a matching discount grants free shipping, and it decides whether a
        // delivery fee is required.
        boolean freeShipping = false;

        List<SaveOrderProductRequest> productsInRequest = request.getProducts();
        List<ShoppingCartProductModel> productsInShoppingCart = shoppingCart.getProducts();

        // The request and the cart must list the same number of product lines; a count mismatch
        // skips every later check.
        if (productsInShoppingCart.size() != productsInRequest.size()) {
            errors.put("products", "invalid");
        } else {
            Set<Long> requestProductIds = validateProducts(
                errors,
                productsInRequest,
                productsInShoppingCart,
                request
            );

            SaveOrderDeliveryInformationRequest deliveryInformation =
                request.getDeliveryInformation();
            BigDecimal deliveryFee = request.getDeliveryFee();
            // Each following stage runs only while no error has been recorded. The order is
            // delivery information, then discount code, then delivery fee, so a bad discount code
            // goes unreported when a delivery field is already wrong.
            if (errors.isEmpty()) {
                validateDeliveryInformationIfNeed(
                    errors,
                    requestProductIds,
                    deliveryInformation,
                    deliveryFee
                );
            }
            if (errors.isEmpty()) {
                freeShipping = validateDiscountCode(
                    errors,
                    request.getDiscountCode(),
                    request.getDiscountAmount(),
                    shoppingCart,
                    currency
                );
            }
            if (errors.isEmpty()) {
                // The fee is checked only for home delivery; for other options
                // validateDeliveryInformation already requires the fee to be absent.
                if (deliveryInformation != null
                    && deliveryInformation.getDeliveryOption() == DeliveryOption.HOME_DELIVERY
                ) {
                    validateDeliveryFee(
                        errors,
                        freeShipping,
                        deliveryFee,
                        currency.getId()
                    );
                }
            }
        }
    }

    /**
     * Compares the request's product lines with the cart and with current stock and prices. It
     * returns the request's distinct product ids, for the delivery check, even when errors were
     * recorded.
     */
    private Set<Long> validateProducts(
        Map<String, Object> errors,
        List<SaveOrderProductRequest> productsInRequest,
        List<ShoppingCartProductModel> productsInShoppingCart,
        SaveOrderRequest request
    ) {
        // Cart lines are keyed by product id, so each request line is matched on product id alone.
        Map<Long, ShoppingCartProductModel> shoppingCartProductMap = EzyMaps.newHashMap(
            productsInShoppingCart,
            it -> it.getProduct().getId()
        );
        Set<Long> requestProductIds = EzySets.newHashSet(
            productsInRequest,
            SaveOrderProductRequest::getProductId
        );

        // Every requested product id must appear in the cart. Map keys are overwritten, so later
        // "products" entries just repeat the same code.
        if (!shoppingCartProductMap.keySet().containsAll(requestProductIds)) {
            errors.put("products", "invalid");
        }

        Set<Long> notEnoughAmountProductIds = new HashSet<>();
        // The loop stops at the first line with a null amount, a product not in the cart, or an
        // amount that differs from the cart's. Amounts are compared with compareTo, so only the
        // numeric value matters.
        for (SaveOrderProductRequest productRequest : productsInRequest) {
            BigInteger amountInRequest = productRequest.getAmount();
            if (amountInRequest == null) {
                errors.put("products", "invalid");
                break;
            }
            long productId = productRequest.getProductId();
            ShoppingCartProductModel shoppingCartProduct =
                shoppingCartProductMap.get(productId);
            if (shoppingCartProduct == null) {
                errors.put("products", "invalid");
                break;
            }
            BigInteger amountInShoppingCart = shoppingCartProduct.getAmount();
            if (amountInRequest.compareTo(amountInShoppingCart) != 0) {
                errors.put("products", "invalid");
                break;
            }
            ProductModel product = shoppingCartProduct.getProduct();
            BigInteger remainingAmount = product.getRemainAmount();
            // A stock shortfall does not stop the loop, so every product whose requested amount
            // exceeds its remaining amount is collected. For example, requesting 5 with 3 left
            // adds that product id, while an equal amount passes.
            if (amountInRequest.compareTo(remainingAmount) > 0) {
                notEnoughAmountProductIds.add(productId);
            }
        }
        if (!notEnoughAmountProductIds.isEmpty()) {
            errors.put(
                "notEnoughAmountProductIds",
                notEnoughAmountProductIds
            );
        }

        // Prices are checked only when the product lines are otherwise valid, so no price query
        // runs for mismatched requests.
        if (errors.isEmpty()) {
            // Each key combines product, size, color and material id, so every variant is priced
            // on its own in the request currency.
            List<ProductSizeColorKey> productSizeColorKeys = productsInRequest.stream()
                .map(it -> new ProductSizeColorKey(
                    it.getProductId(),
                    it.getProductSizeId(),
                    it.getProductColorId(),
                    it.getProductMaterialId()
                ))
                .collect(Collectors.toList());
            Map<ProductSizeColorKey, BigDecimal> productPriceMap =
                productSizeColorPriceService
                    .getPriceValueMapByProductSizeColorPriceByKeysOrDefault(
                        productSizeColorKeys,
                        request.getCurrencyId()
                    );
            List<ProductSizeColorKey> productSizeColorPricesChanged =
                new ArrayList<>();
            for (SaveOrderProductRequest productRequest : productsInRequest) {
                BigDecimal priceInRequest = productRequest.getPrice();
                ProductSizeColorKey productSizeColorKey = new ProductSizeColorKey(
                    productRequest.getProductId(),
                    productRequest.getProductSizeId(),
                    productRequest.getProductColorId(),
                    productRequest.getProductMaterialId()
                );
                // A key missing from the price map counts as zero, so any non-zero request price
                // for it is flagged as changed. compareTo ignores scale: 10.0 and 10.00 match,
                // while 10 and 12 do not. Every changed key is returned to the client.
                BigDecimal priceInDb = productPriceMap
                    .getOrDefault(productSizeColorKey, BigDecimal.ZERO);
                if (priceInRequest.compareTo(priceInDb) != 0) {
                    productSizeColorPricesChanged.add(productSizeColorKey);
                }
            }
            if (!productSizeColorPricesChanged.isEmpty()) {
                errors.put(
                    "productSizeColorPricesChanged",
                    productSizeColorPricesChanged
                );
            }
        }

        return requestProductIds;
    }

    /**
     * Delivery information must be present exactly when at least one requested product needs
     * delivery. Sending it for an order of only non-deliverable products is also an error.
     */
    private void validateDeliveryInformationIfNeed(
        Map<String, Object> errors,
        Set<Long> requestProductIds,
        SaveOrderDeliveryInformationRequest deliveryInformation,
        BigDecimal deliveryFee
    ) {
        List<Long> deliveryRequiredProductIds =
            deliverableProductService.getDeliveryRequiredProductIds(requestProductIds);
        if (deliveryRequiredProductIds.isEmpty()) {
            if (deliveryInformation != null) {
                errors.put("deliveryInformation", "notRequired");
            }
        } else {
            if (deliveryInformation == null) {
                errors.put("deliveryInformation", "required");
            }
            if (deliveryInformation == null) {
                errors.put("deliveryInformation", "required");
            } else {
                validateDeliveryInformation(
                    errors,
                    deliveryInformation,
                    deliveryFee
                );
            }
        }
    }

    /**
     * The rules depend on the delivery option. Home delivery needs a name, a phone and an address,
     * and it checks the optional email and location ids. Any other option forbids location ids and
     * a delivery fee.
     */
    private void validateDeliveryInformation(
        Map<String, Object> errors,
        SaveOrderDeliveryInformationRequest deliveryInformation,
        BigDecimal deliveryFee
    ) {
        DeliveryOption deliveryOption = deliveryInformation.getDeliveryOption();
        if (deliveryOption == null) {
            errors.put("deliveryOption", "required");
        } else if (deliveryOption == DeliveryOption.HOME_DELIVERY) {
            String deliveryFullName = deliveryInformation.getDeliveryFullName();
            if (EzyStrings.isBlank(deliveryFullName)) {
                errors.put("deliveryFullName", "required");
            }
            String deliveryEmail = deliveryInformation.getDeliveryEmail();
            // Email is optional, and only a non-blank value is checked for format.
            if (EzyStrings.isNotBlank(deliveryEmail)
                && !DefaultValidator.isValidEmail(deliveryEmail)) {
                errors.put("deliveryEmail", "invalid");
            }
            String deliveryPhoneNumber = deliveryInformation.getDeliveryPhoneNumber();
            if (EzyStrings.isBlank(deliveryPhoneNumber)) {
                errors.put("deliveryPhoneNumber", "required");
            } else if (!DefaultValidator.isValidPhone(deliveryPhoneNumber)) {
                errors.put("deliveryPhoneNumber", "invalid");
            }
            String deliveryAddress = deliveryInformation.getDeliveryAddress();
            if (EzyStrings.isBlank(deliveryAddress)) {
                errors.put("deliveryAddress", "required");
            }
            // Location ids are optional: a value of zero or less means unset and skips the lookup,
            // while a positive id must exist in its service. Each level is looked up on its own.
            long deliveryCountryId = deliveryInformation.getDeliveryCountryId();
            if (deliveryCountryId > 0
                && !countryService.containsCountryById(deliveryCountryId)) {
                errors.put("deliveryCountryId", "invalid");
            }
            long deliveryProvinceId = deliveryInformation.getDeliveryProvinceId();
            if (deliveryProvinceId > 0
                && !provinceService.containsProvinceById(deliveryProvinceId)) {
                errors.put("deliveryProvinceId", "invalid");
            }
            long deliveryDistrictId = deliveryInformation.getDeliveryDistrictId();
            if (deliveryDistrictId > 0
                && !districtService.containsDistrictById(deliveryDistrictId)) {
                errors.put("deliveryDistrictId", "invalid");
            }
            long deliveryWardId = deliveryInformation.getDeliveryWardId();
            if (deliveryWardId > 0
                && !wardService.containsWardById(deliveryWardId)) {
                errors.put("deliveryWardId", "invalid");
            }
        } else {
            // For options other than home delivery, the delivery fee is rejected here too.
            if (deliveryInformation.getDeliveryCountryId() > 0) {
                errors.put("deliveryCountryId", "notRequired");
            }
            if (deliveryInformation.getDeliveryProvinceId() > 0) {
                errors.put("deliveryProvinceId", "notRequired");
            }
            if (deliveryInformation.getDeliveryDistrictId() > 0) {
                errors.put("deliveryDistrictId", "notRequired");
            }
            if (deliveryInformation.getDeliveryWardId() > 0) {
                errors.put("deliveryWardId", "notRequired");
            }
            if (deliveryFee != null) {
                errors.put("deliveryFee", "notRequired");
            }
        }
    }

    /**
     * Returns whether the matched discount gives free shipping; the no-code path and every error
     * path return false.
     */
    private boolean validateDiscountCode(
        Map<String, Object> errors,
        String discountCode,
        BigDecimal requestDiscountAmount,
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency
    ) {
        if (EzyStrings.isBlank(discountCode)) {
            // Without a code, any discount amount sent is rejected, so null is the only accepted
            // value.
            if (requestDiscountAmount != null) {
                errors.put("discountAmount", "notRequired");
            }
            return false;
        } else {
            // The voucher is looked up with the cart owner's id rather than any user id in the
            // request.
            VoucherModel voucher = discountAmountFetcher.getAvailableVoucherByCode(
                shoppingCart.getOwnerId(),
                discountCode,
                false
            );
            if (voucher == null) {
                errors.put("discountCode", "notFound");
                return false;
            } else {
                // The discount is recomputed for this cart and currency and must equal the
                // client's amount by compareTo, so 50.0 and 50.00 match. A null result means the
                // voucher does not apply to this cart.
                DiscountAmountModel discountAmount = discountAmountFetcher
                    .getDiscountAmount(voucher, shoppingCart, currency, false);
                if (discountAmount == null) {
                    errors.put("discountCode", "invalid");
                } else if (
                    discountAmount
                        .getValue()
                        .compareTo(requestDiscountAmount) == 0
                ) {
                    return discountAmount.isFreeShipping();
                } else {
                    errors.put("discountAmount", "invalid");
                }
            }
        }
        return false;
    }

    /**
     * Free shipping forbids any fee. Otherwise the currency's minimum fee decides: a positive
     * minimum requires a fee at or above it. For example, with a minimum of 15000 a fee of 12000
     * is "invalid" and 15000 passes. A zero minimum accepts any fee, or none.
     */
    private void validateDeliveryFee(
        Map<String, Object> errors,
        boolean freeShipping,
        BigDecimal deliveryFee,
        long currencyId
    ) {
        if (freeShipping) {
            if (deliveryFee != null) {
                errors.put("deliveryFee", "notRequired");
            }
        } else {
            BigDecimal minFee = deliveryServiceFeeService
                .getMinDeliveryFeeOrZero(currencyId);
            if (minFee.compareTo(BigDecimal.ZERO) > 0) {
                if (deliveryFee == null) {
                    errors.put("deliveryFee", "required");
                } else if (deliveryFee.compareTo(minFee) < 0) {
                    errors.put("deliveryFee", "invalid");
                }
            }
        }
    }

    /**
     * Null, zero and negative totals all give 403 "createPaymentUrl: forFreeOrder".
     */
    public void validateCreatePaymentUrlAmount(BigDecimal amount) {
        if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
            throw new HttpForbiddenException(
                Collections.singletonMap(
                    "createPaymentUrl",
                    "forFreeOrder"
                )
            );
        }
    }

    /**
     * The code must name a payment service known to the payment service manager. The message is
     * required and limited to 300 characters as counted by String.length, so 300 passes and 301
     * gives "overLength".
     */
    private void validateCreatePaymentUrl(
        Map<String, Object> errors,
        String paymentServiceCode,
        String message
    ) {
        if (EzyStrings.isBlank(paymentServiceCode)) {
            errors.put("paymentServiceCode", "required");
        } else {
            PaymentService paymentService = paymentServiceManager
                .getPaymentServiceByCode(paymentServiceCode);
            if (paymentService == null) {
                errors.put("paymentServiceCode", "notFound");
            }
        }
        if (EzyStrings.isBlank(message)) {
            errors.put("message", "required");
        } else if (message.length() > 300) {
            errors.put("message", "overLength");
        }
    }

    /**
     * The two amounts must match exactly by compareTo, which ignores scale, and a null request
     * amount is always invalid.
     */
    public void validateOrderAndRequestAmount(
        BigDecimal orderAmount,
        BigDecimal requestAmount
    ) {
        if (
            requestAmount != null && requestAmount.compareTo(orderAmount) == 0
        ) {
            return;
        }
        throw new HttpBadRequestException(
            Collections.singletonMap(
                "requestAmount",
                "invalid"
            )
        );
    }
}
