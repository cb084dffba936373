/*
 * Web-layer shop branch decorator that supplies web implementations of the branch details,
 * country, district, media, province, shop and ward services, plus the web converter, to
 * ShopBranchModelDecorator. It adds no behavior. Unlike the other decorators here, it is
 * registered with @Service rather than @EzySingleton.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.decorator.ShopBranchModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebCountryService;
import org.mideto.ecommerce.web.service.WebDistrictService;
import org.mideto.ecommerce.web.service.WebProvinceService;
import org.mideto.ecommerce.web.service.WebShopBranchDetailsService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ecommerce.web.service.WebWardService;
import org.mideto.ezyplatform.web.service.WebMediaService;

@Service
public class WebShopBranchModelDecorator extends ShopBranchModelDecorator {

    public WebShopBranchModelDecorator(
        WebShopBranchDetailsService branchDetailsService,
        WebCountryService countryService,
        WebDistrictService districtService,
        WebMediaService mediaService,
        WebProvinceService provinceService,
        WebShopService shopService,
        WebWardService wardService,
        WebEcommerceModelToResponseConverter modelToResponseConverter) {
        // All eight dependencies go directly to the superclass in the same order, and no fields
        // are kept here.
        super(
            branchDetailsService,
            countryService,
            districtService,
            mediaService,
            provinceService,
            shopService,
            wardService,
            modelToResponseConverter
        );
    }
}
