/*
 * Supplies the shared shopping-cart controller base class with web implementations of the country,
 * district, province and ward lookups, the order recipient, setting and cart services, and the
 * cart model decorator. Nothing is overridden, so every behaviour comes from
 * ShoppingCartControllerService running on these beans.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.ShoppingCartControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebShoppingCartModelDecorator;
import org.mideto.ecommerce.web.service.WebCountryService;
import org.mideto.ecommerce.web.service.WebDistrictService;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebOrderRecipientService;
import org.mideto.ecommerce.web.service.WebProvinceService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ecommerce.web.service.WebWardService;

@Service
public class WebShoppingCartControllerService extends ShoppingCartControllerService {

    public WebShoppingCartControllerService(
        WebCountryService countryService,
        WebDistrictService districtService,
        WebOrderRecipientService orderRecipientService,
        WebProvinceService provinceService,
        WebEcommerceSettingService settingService,
        WebShoppingCartService shoppingCartService,
        WebWardService wardService,
        WebShoppingCartModelDecorator shoppingCartModelDecorator

    ) {
        // The arguments are passed positionally in the same order the constructor declares them,
        // so reordering the parameters here means keeping the base constructor's order intact,
        // since several are service types that only a mismatched type would reveal.
        super(
            countryService,
            districtService,
            orderRecipientService,
            provinceService,
            settingService,
            shoppingCartService,
            wardService,
            shoppingCartModelDecorator
        );
    }
}
