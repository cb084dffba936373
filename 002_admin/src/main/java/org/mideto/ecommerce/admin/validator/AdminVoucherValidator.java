/*
 * Registers an admin singleton voucher validator. It passes AdminDiscountAmountFetcher and
 * AdminVoucherService, in that order, to VoucherValidator, which performs the checks.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.fetcher.AdminDiscountAmountFetcher;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.validator.VoucherValidator;

@EzySingleton
public class AdminVoucherValidator extends VoucherValidator {

    public AdminVoucherValidator(
        AdminDiscountAmountFetcher discountAmountFetcher,
        AdminVoucherService voucherService) {
        super(discountAmountFetcher, voucherService);
    }
}
