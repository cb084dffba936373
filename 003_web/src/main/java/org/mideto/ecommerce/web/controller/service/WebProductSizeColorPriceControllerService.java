/*
 * Fetches the price of one product variant, identified by size, color and material ids, in the
 * requested or default currency, and turns it into a WebProductPriceResponse. The or-default
 * choice of price is made inside WebProductSizeColorPriceService.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.web.controller.decorator.WebProductPriceModelDecorator;
import org.mideto.ecommerce.web.response.WebProductPriceResponse;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebProductSizeColorPriceService;

@Service
@AllArgsConstructor
public class WebProductSizeColorPriceControllerService {

    private final WebProductSizeColorPriceService productSizeColorPriceService;
    private final WebEcommerceSettingService settingService;
    private final WebProductPriceModelDecorator productPriceModelDecorator;

    public WebProductPriceResponse getProductSizeColorPriceOrDefault(
        long productId,
        long sizeId,
        long colorId,
        long materialId,
        long currencyId
    ) {
        // A currencyId of 0 or less is replaced by the default currency id from settings before
        // the lookup, so in that case the service receives the fallback id.
        long actualCurrencyId = currencyId;
        if (currencyId <= 0) {
            actualCurrencyId = settingService.getDefaultCurrencyId();
        }
        return productPriceModelDecorator.decorateToProductPrice(
            productSizeColorPriceService.getProductSizeColorPriceOrDefault(
                productId,
                sizeId,
                colorId,
                materialId,
                actualCurrencyId
            )
        );
    }
}
