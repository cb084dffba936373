/*
 * Registers a web-side shop controller service whose constructor hands the web shop, pagination
 * and model-decorator beans to the shared ShopControllerService, so every inherited method runs
 * against these web implementations.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.ShopControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebShopModelDecorator;
import org.mideto.ecommerce.web.service.WebPaginationShopService;
import org.mideto.ecommerce.web.service.WebShopService;

@Service
public class WebShopControllerService extends ShopControllerService {

    public WebShopControllerService(
        WebShopService shopService,
        WebPaginationShopService paginationShopService,
        WebShopModelDecorator shopModelDecorator
    ) {
        super(shopService, paginationShopService, shopModelDecorator);
    }
}
