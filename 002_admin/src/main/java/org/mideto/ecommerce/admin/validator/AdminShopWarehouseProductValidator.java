/*
 * Registers an admin singleton validator for products held in shop warehouses. It passes the admin
 * product service and the warehouse service, in that order, to ShopWarehouseProductValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.validator.ShopWarehouseProductValidator;

@EzySingleton
public class AdminShopWarehouseProductValidator
    extends ShopWarehouseProductValidator {

    public AdminShopWarehouseProductValidator(
        AdminProductService productService,
        AdminShopWarehouseService warehouseService) {
        super(productService, warehouseService);
    }
}
