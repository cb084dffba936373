/*
 * Provides the admin-side discount amount fetcher as a singleton. It hands the shared
 * DefaultDiscountAmountFetcher the admin implementations of the voucher, voucher target, voucher
 * usage, category-product and price services, and adds no behaviour of its own.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductCategoryProductService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.admin.service.AdminVoucherTargetService;
import org.mideto.ecommerce.admin.service.AdminVoucherUsageService;
import org.mideto.ecommerce.fetcher.DefaultDiscountAmountFetcher;

@EzySingleton
public class AdminDiscountAmountFetcher
    extends DefaultDiscountAmountFetcher {

    /**
     * Arguments go to super in the same order, so the parent constructor's parameter order must be
     * kept in step if either changes.
     */
    public AdminDiscountAmountFetcher(
        AdminVoucherService voucherService,
        AdminVoucherTargetService voucherTargetService,
        AdminVoucherUsageService voucherUsageService,
        AdminProductCategoryProductService
            productCategoryProductService,
        AdminProductPriceService productPriceService
    ) {
        super(
            voucherService,
            voucherTargetService,
            voucherUsageService,
            productCategoryProductService,
            productPriceService
        );
    }
}
