/*
 * Adds menu badge counts to admin pages before they render. Each request whose view has an adminId
 * gets seven counts, such as categories, countries and orders awaiting confirmation. Each count is
 * registered with Reactive.multiple under a menu key, and the combined result is merged into the
 * view's menuItemBadges variable.
 */
package org.mideto.ecommerce.admin.view;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.server.core.view.View;
import com.tvd12.ezyhttp.server.core.view.ViewDecorator;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.manager.AdminPaymentServiceManager;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

/**
 * Lombok generates a constructor taking all seven final fields in declaration order, and the
 * container keeps a single instance.
 */
@EzySingleton
@AllArgsConstructor
public class AdminEcommerceViewDecorator implements ViewDecorator {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminPaymentServiceManager paymentServiceManager;
    private final AdminCountryService countryService;
    private final AdminExchangeRateService exchangeRateService;
    private final AdminOrderService orderService;
    private final AdminProductCategoryService productCategoryService;
    private final AdminProductCurrencyService productCurrencyService;

    @Override
    public void decorate(HttpServletRequest request, View view) {
        // Views without an adminId variable get no badges, and none of the seven count methods are
        // called for them.
        Long adminId = view.getVariable("adminId");
        if (adminId == null) {
            return;
        }
        // Each key names a menu item, and its value comes from the paired method reference; orders
        // count only those waiting for confirmation, not all orders.
        Reactive.multiple()
            .register(
                "ecommerce.product_categories",
                productCategoryService::countAllCategories
            )
            .register(
                "ecommerce.countries",
                countryService::countAllCountries
            )
            .register(
                "ecommerce.currencies",
                productCurrencyService::countAllCurrencies
            )
            .register(
                "ecommerce.delivery_services",
                deliveryServiceManager::getDeliveryServiceCount
            )
            .register(
                "ecommerce.exchange_rates",
                exchangeRateService::countAllExchangeRates
            )
            .register(
                "ecommerce.orders",
                orderService::countWaitingForConfirmationOrders
            )
            .register(
                "ecommerce.payment_services",
                paymentServiceManager::getPaymentServiceCount
            )
            .blockingConsume(value -> view.putKeyValuesToVariable(
                "menuItemBadges",
                ((RxValueMap) value).valueMap()
            ));
    }

    /**
     * Integer.MAX_VALUE is the largest int, so no other decorator can report a higher priority
     * than this one.
     */
    @Override
    public int getPriority() {
        return Integer.MAX_VALUE;
    }
}
