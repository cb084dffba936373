/*
 * Web-layer bean that only supplies the web converter to ShopSellerMonthlyCommissionDecorator,
 * which holds all the logic.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.ShopSellerMonthlyCommissionDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;

@EzySingleton
public class WebShopSellerMonthlyCommissionDecorator
    extends ShopSellerMonthlyCommissionDecorator {

    public WebShopSellerMonthlyCommissionDecorator(
        WebEcommerceModelToResponseConverter modelToResponseConverter) {
        super(modelToResponseConverter);
    }
}
