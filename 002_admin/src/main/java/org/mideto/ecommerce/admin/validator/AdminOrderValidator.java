/*
 * Extends the shared order validation with two admin-only checks and reuses the parent for
 * everything else, wiring it with fifteen admin services, managers and fetchers.
 * validateRejectOrder reads an order's current status and refuses with a 403 when the order is
 * already rejected. validateApproveOrderStatus only requires that an approval carries a non-blank
 * status.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpForbiddenException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.admin.fetcher.AdminDiscountAmountFetcher;
import org.mideto.ecommerce.admin.manager.AdminPaymentServiceManager;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceFeeService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductSizeColorPriceService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShoppingCartService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.validator.OrderValidator;

@EzySingleton
public class AdminOrderValidator extends OrderValidator {

    /**
     * This is the same AdminOrderService instance passed to the parent, held here so the
     * admin-only checks below can read order status directly.
     */
    private final AdminOrderService orderService;

    public AdminOrderValidator(
        AdminPaymentServiceManager paymentServiceManager,
        AdminDiscountAmountFetcher discountAmountFetcher,
        AdminCountryService countryService,
        AdminDeliverableProductService deliverableProductService,
        AdminDeliveryServiceFeeService deliveryServiceFeeService,
        AdminDistrictService districtService,
        AdminExchangeRateService exchangeRateService,
        AdminOrderService orderService,
        AdminProductSizeColorPriceService productSizeColorPriceService,
        AdminEcommerceSettingService settingService,
        AdminShoppingCartService shoppingCartService,
        AdminPaymentServiceSettingService paymentServiceSettingService,
        AdminProductCurrencyService productCurrencyService,
        AdminProvinceService provinceService,
        AdminWardService wardService
    ) {
        super(
            paymentServiceManager,
            discountAmountFetcher,
            countryService,
            deliverableProductService,
            deliveryServiceFeeService,
            districtService,
            exchangeRateService,
            orderService,
            productSizeColorPriceService,
            settingService,
            shoppingCartService,
            paymentServiceSettingService,
            productCurrencyService,
            provinceService,
            wardService
        );
        this.orderService = orderService;
    }

    /**
     * Rejecting an order twice is refused. The stored status string is compared with REJECTED
     * through equalsValue, and a match throws HttpForbiddenException with the key reject and the
     * value rejectedOrder. Any other status returns without error, so this check does not look at
     * whether the order may be rejected from its current state.
     */
    public void validateRejectOrder(long orderId) {
        String status = orderService.getOrderStatusById(orderId);
        if (OrderStatus.REJECTED.equalsValue(status)) {
            throw new HttpForbiddenException(
                Collections.singletonMap("reject", "rejectedOrder")
            );
        }
    }

    /**
     * Errors are collected in a map like the other validators, though status is the only field
     * checked. A null, empty or whitespace-only status gives status=required and a bad-request
     * error; any other text passes, and no check is made against the known order statuses.
     */
    public void validateApproveOrderStatus(String status) {
        Map<String, String> errors = new HashMap<>();
        if (EzyStrings.isBlank(status)) {
            errors.put("status", "required");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }
}
