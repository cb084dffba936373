/*
 * Computes the discount a voucher gives on a shopping cart and turns it into a response. The
 * fetcher produces the discount model for the given currency, and the converter formats it using
 * that currency's format.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.model.DiscountAmountModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.response.DiscountAmountResponse;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.fetcher.WebDiscountAmountFetcher;

@Service
@AllArgsConstructor
public class WebVoucherControllerService {
    private final WebDiscountAmountFetcher discountAmountFetcher;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The currency must not be null, because its format is read after fetching; an exception from
     * the fetcher propagates unchanged.
     */
    public DiscountAmountResponse getDiscountAmount(
        VoucherModel voucher,
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency
    ) {
        // The fourth argument is always true here, so every request from this service takes the
        // same fetcher mode.
        DiscountAmountModel discountAmount = discountAmountFetcher.getDiscountAmount(
            voucher,
            shoppingCart,
            currency,
            true
        );
        return modelToResponseConverter.toResponse(discountAmount, currency.getFormat());
    }
}
