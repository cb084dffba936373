/*
 * Serves price lookups: the lowest and highest published product prices in a currency, and a
 * product's price for a given size, colour and material. Each handler forwards its parameters to
 * one of two price services and returns that service's response unchanged. No validation happens
 * in this class.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.web.controller.service.WebProductPriceControllerService;
import org.mideto.ecommerce.web.controller.service.WebProductSizeColorPriceControllerService;
import org.mideto.ecommerce.web.response.WebProductPriceOnlyResponse;
import org.mideto.ecommerce.web.response.WebProductPriceResponse;

@Api
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiProductPriceController {

    @EzyAutoBind
    protected WebProductPriceControllerService productPriceControllerService;
    @EzyAutoBind
    protected WebProductSizeColorPriceControllerService productSizeColorPriceControllerService;

    /**
     * The service is called with currencyId alone, so the response depends only on the currency.
     */
    @DoGet("/products/min-published-price")
    public WebProductPriceOnlyResponse productsMinPriceGet(
        @PathVariable long productId,
        @RequestParam("currencyId") long currencyId
    ) {
        return productPriceControllerService.getMinPublishedProductPrice(
            currencyId
        );
    }

    /**
     * Mirrors the minimum-price handler, asking the same service for the maximum published price.
     */
    @DoGet("/products/max-published-price")
    public WebProductPriceOnlyResponse productsMaxPriceGet(
        @PathVariable long productId,
        @RequestParam("currencyId") long currencyId
    ) {
        return productPriceControllerService.getMaxPublishedProductPrice(
            currencyId
        );
    }

    /**
     * Every id is a primitive long and is forwarded unchanged in the order productId, sizeId,
     * colorId, materialId, currencyId. Because all five share one type, swapped arguments would
     * still compile, so keep this order when editing.
     */
    @DoGet("/products/{productId}/size-color-price")
    public WebProductPriceResponse productsProductIdSizeColorPriceGet(
        @PathVariable long productId,
        @RequestParam("sizeId") long sizeId,
        @RequestParam("colorId") long colorId,
        @RequestParam("materialId") long materialId,
        @RequestParam("currencyId") long currencyId
    ) {
        return productSizeColorPriceControllerService
            .getProductSizeColorPriceOrDefault(
                productId,
                sizeId,
                colorId,
                materialId,
                currencyId
            );
    }

    /**
     * Setters assign the price services directly with no null check.
     */
    public void setProductPriceControllerService(
        WebProductPriceControllerService productPriceControllerService
    ) {
        this.productPriceControllerService = productPriceControllerService;
    }

    public void setProductSizeColorPriceControllerService(
        WebProductSizeColorPriceControllerService productSizeColorPriceControllerService
    ) {
        this.productSizeColorPriceControllerService =
            productSizeColorPriceControllerService;
    }
}
