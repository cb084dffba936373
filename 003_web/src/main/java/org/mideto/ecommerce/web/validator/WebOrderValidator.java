/*
 * Binds the base order validator into the web layer as an EzyFox singleton. It adds no checks of
 * its own, so all validation comes from the parent. This class only chooses the web-side
 * implementations of the fifteen collaborators the parent needs, spanning payment, discount,
 * location, pricing, currency, settings, cart and order concerns.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.OrderValidator;
import org.mideto.ecommerce.web.fetcher.WebDiscountAmountFetcher;
import org.mideto.ecommerce.web.manager.WebPaymentServiceManager;
import org.mideto.ecommerce.web.service.WebCountryService;
import org.mideto.ecommerce.web.service.WebDeliverableProductService;
import org.mideto.ecommerce.web.service.WebDeliveryServiceFeeService;
import org.mideto.ecommerce.web.service.WebDistrictService;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebExchangeRateService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebPaymentServiceSettingService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebProductSizeColorPriceService;
import org.mideto.ecommerce.web.service.WebProvinceService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ecommerce.web.service.WebWardService;

@EzySingleton
public class WebOrderValidator extends OrderValidator {

    /**
     * The container builds this singleton from these parameters, so each web service named here
     * must itself be available as a bean for construction to succeed.
     */
    public WebOrderValidator(
        WebPaymentServiceManager paymentServiceManager,
        WebDiscountAmountFetcher discountAmountFetcher,
        WebCountryService countryService,
        WebDeliverableProductService deliverableProductService,
        WebDeliveryServiceFeeService deliveryServiceFeeService,
        WebDistrictService districtService,
        WebExchangeRateService exchangeRateService,
        WebOrderService orderService,
        WebProductSizeColorPriceService productSizeColorPriceService,
        WebEcommerceSettingService settingService,
        WebShoppingCartService shoppingCartService,
        WebPaymentServiceSettingService paymentServiceSettingService,
        WebProductCurrencyService productCurrencyService,
        WebProvinceService provinceService,
        WebWardService wardService
    ) {
        // Arguments are passed positionally in the parent's declared order, so any change to the
        // parent's parameter list must be mirrored here.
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
    }
}
