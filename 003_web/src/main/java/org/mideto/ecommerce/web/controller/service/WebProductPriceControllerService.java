/*
 * Answers the lowest and highest product price in a currency, either over published products or
 * over a caller-chosen set of status texts. The result is shaped into a price-only response by
 * WebProductPriceModelDecorator. The published variants only forward
 * ProductStatus.PUBLISHED_STATUS_TEXTS to the general methods.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import java.util.Collection;

import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.web.controller.decorator.WebProductPriceModelDecorator;
import org.mideto.ecommerce.web.response.WebProductPriceOnlyResponse;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebProductPriceService;

@Service
@AllArgsConstructor
public class WebProductPriceControllerService {

    private final WebProductPriceService productPriceService;
    private final WebEcommerceSettingService settingService;
    private final WebProductPriceModelDecorator productPriceModelDecorator;

    public WebProductPriceOnlyResponse getMinPublishedProductPrice(long currencyId) {
        return getMinProductPrice(
            currencyId,
            ProductStatus.PUBLISHED_STATUS_TEXTS
        );
    }

    public WebProductPriceOnlyResponse getMinProductPrice(
        long currencyId,
        Collection<String> productStatuses
    ) {
        // A currencyId of 0 or below means none was chosen, so the default currency id from
        // settingService is used for the price query; for example, currencyId -1 queries with that
        // default id.
        long actualCurrencyId = currencyId;
        if (currencyId <= 0) {
            actualCurrencyId = settingService.getDefaultCurrencyId();
        }
        // The min-price query runs with actualCurrencyId over the given statuses, and its result
        // is handed to the decorator.
        return productPriceModelDecorator.decorateToProductPriceOnly(
            productPriceService.getMinPriceByCurrencyIdByProductStatuses(
                actualCurrencyId,
                productStatuses
            ),
            currencyId
        );
    }

    public WebProductPriceOnlyResponse getMaxPublishedProductPrice(long currencyId) {
        return getMaxProductPrice(
            currencyId,
            ProductStatus.PUBLISHED_STATUS_TEXTS
        );
    }

    public WebProductPriceOnlyResponse getMaxProductPrice(
        long currencyId,
        Collection<String> productStatuses
    ) {
        // Same default-currency fallback as getMinProductPrice, applied to the max-price query.
        long actualCurrencyId = currencyId;
        if (currencyId <= 0) {
            actualCurrencyId = settingService.getDefaultCurrencyId();
        }
        return productPriceModelDecorator.decorateToProductPriceOnly(
            productPriceService.getMaxPriceByCurrencyIdByProductStatuses(
                actualCurrencyId,
                productStatuses
            ),
            currencyId
        );
    }
}
