/*
 * Serves an authenticated GET endpoint that reports how much a voucher code would take off a given
 * shopping cart in a given currency. Three validators first turn the caller's user id, the path
 * code and the query parameters into voucher, cart and currency models. Only those returned models
 * reach the voucher controller service, which builds the response.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.response.DiscountAmountResponse;
import org.mideto.ecommerce.web.controller.service.WebVoucherControllerService;
import org.mideto.ecommerce.web.validator.WebProductCurrencyValidator;
import org.mideto.ecommerce.web.validator.WebShoppingCartValidator;
import org.mideto.ecommerce.web.validator.WebVoucherValidator;
import org.mideto.ezyplatform.web.annotation.UserId;

@Api
@Authenticated
public class WebApiVoucherController {

    @EzyAutoBind
    protected WebVoucherControllerService voucherControllerService;
    @EzyAutoBind
    protected WebProductCurrencyValidator currencyValidator;
    @EzyAutoBind
    protected WebShoppingCartValidator shoppingCartValidator;
    @EzyAutoBind
    protected WebVoucherValidator voucherValidator;

    /**
     * The voucher and the cart are both validated against the caller's user id, while the currency
     * is checked by its id alone. The three checks run in this order before the discount is worked
     * out.
     */
    @DoGet("/vouchers/{code}/discount-amount")
    public DiscountAmountResponse vouchersCodeDiscountAmountGet(
        @UserId long userId,
        @PathVariable String code,
        @RequestParam("shoppingCartId") long shoppingCartId,
        @RequestParam("currencyId") long currencyId
    ) {
        VoucherModel voucher = voucherValidator.validate(userId, code);
        ShoppingCartModel shoppingCart = shoppingCartValidator.validateUserShoppingCart(userId, shoppingCartId);
        ProductCurrencyModel currency = currencyValidator.validateCurrencyId(currencyId);
        return voucherControllerService.getDiscountAmount(voucher, shoppingCart, currency);
    }

    public void setVoucherControllerService(WebVoucherControllerService voucherControllerService) {
        this.voucherControllerService = voucherControllerService;
    }

    public void setCurrencyValidator(WebProductCurrencyValidator currencyValidator) {
        this.currencyValidator = currencyValidator;
    }

    public void setShoppingCartValidator(WebShoppingCartValidator shoppingCartValidator) {
        this.shoppingCartValidator = shoppingCartValidator;
    }

    public void setVoucherValidator(WebVoucherValidator voucherValidator) {
        this.voucherValidator = voucherValidator;
    }
}
