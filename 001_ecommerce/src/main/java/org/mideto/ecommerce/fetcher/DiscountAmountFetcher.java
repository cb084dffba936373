/*
 * Two-step voucher contract: find a usable voucher for a user by its code, then compute its
 * discount on a cart in a currency. throwException chooses between throwing and returning null.
 */
package org.mideto.ecommerce.fetcher;

import org.mideto.ecommerce.model.DiscountAmountModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.VoucherModel;

public interface DiscountAmountFetcher {

    VoucherModel getAvailableVoucherByCode(
        long userId,
        String code,
        boolean throwException
    );

    DiscountAmountModel getDiscountAmount(
        VoucherModel voucher,
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency,
        boolean throwException
    );
}
