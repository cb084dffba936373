/*
 * Registers a singleton voucher validator that hands the web discount amount fetcher and web
 * voucher service to the shared VoucherValidator, which holds all checking logic.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.VoucherValidator;
import org.mideto.ecommerce.web.fetcher.WebDiscountAmountFetcher;
import org.mideto.ecommerce.web.service.WebVoucherService;

@EzySingleton
public class WebVoucherValidator extends VoucherValidator {

    public WebVoucherValidator(
        WebDiscountAmountFetcher discountAmountFetcher,
        WebVoucherService voucherService
    ) {
        super(discountAmountFetcher, voucherService);
    }
}
