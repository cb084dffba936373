/*
 * Web-module ezyfox singleton that reuses DefaultDiscountAmountFetcher without change. It supplies
 * the web voucher, voucher-target, voucher-usage, product-category-product and product-price
 * services, so each collaborator of the base fetcher is a web-module service.
 */
package org.mideto.ecommerce.web.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.fetcher.DefaultDiscountAmountFetcher;
import org.mideto.ecommerce.web.service.WebProductCategoryProductService;
import org.mideto.ecommerce.web.service.WebProductPriceService;
import org.mideto.ecommerce.web.service.WebVoucherService;
import org.mideto.ecommerce.web.service.WebVoucherTargetService;
import org.mideto.ecommerce.web.service.WebVoucherUsageService;

@EzySingleton
public class WebDiscountAmountFetcher
    extends DefaultDiscountAmountFetcher {

    public WebDiscountAmountFetcher(
        WebVoucherService voucherService,
        WebVoucherTargetService voucherTargetService,
        WebVoucherUsageService voucherUsageService,
        WebProductCategoryProductService
            productCategoryProductService,
        WebProductPriceService productPriceService
    ) {
        // Arguments are forwarded in the base constructor's order: the three voucher services
        // first, then the product-category-product and product-price services.
        super(
            voucherService,
            voucherTargetService,
            voucherUsageService,
            productCategoryProductService,
            productPriceService
        );
    }
}
