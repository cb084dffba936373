/*
 * Registers an admin-side singleton that reuses ShopSellerMonthlyCommissionDecorator unchanged,
 * passing the converter it receives straight to the parent constructor.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.ShopSellerMonthlyCommissionDecorator;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;

@EzySingleton
public class AdminShopSellerMonthlyCommissionDecorator
    extends ShopSellerMonthlyCommissionDecorator {

    public AdminShopSellerMonthlyCommissionDecorator(
        EcommerceModelToResponseConverter modelToResponseConverter
    ) {
        super(modelToResponseConverter);
    }
}
