/*
 * Serves the size, color and price combinations of one product in one currency: the service
 * fetches the stored models and the decorator turns them into response objects.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import java.util.List;

import org.mideto.ecommerce.admin.controller.decorator.AdminProductSizeColorPriceModelDecorator;
import org.mideto.ecommerce.admin.service.AdminProductSizeColorPriceService;
import org.mideto.ecommerce.response.ProductSizeColorPriceResponse;

@Service
@AllArgsConstructor
public class AdminProductSizeColorPriceControllerService {

    private final AdminProductSizeColorPriceService productSizeColorPriceService;
    private final AdminProductSizeColorPriceModelDecorator productSizeColorPriceModelDecorator;

    /**
     * Returns what the decorator produces from the service's list for this product and currency
     * pair, and does no filtering or sorting of its own.
     */
    public List<ProductSizeColorPriceResponse> getProductSizeColorPricesByProductIdAndCurrencyId(
        long productId,
        long currencyId
    ) {
        return productSizeColorPriceModelDecorator.decorateToProductSizeColorPriceResponses(
            productSizeColorPriceService.getProductSizeColorPricesByProductIdAndCurrencyId(
                productId,
                currencyId
            )
        );
    }
}
