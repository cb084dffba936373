/*
 * Registers an admin singleton warehouse validator built on ShopWarehouseValidator. Its extra
 * entry point checks a save request for a warehouse id by calling the inherited validate with 0L
 * fixed as the first argument.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.request.SaveShopWarehouseRequest;
import org.mideto.ecommerce.validator.ShopWarehouseValidator;

@EzySingleton
public class AdminShopWarehouseValidator extends ShopWarehouseValidator {

    public AdminShopWarehouseValidator(
        AdminShopWarehouseService warehouseService) {
        super(warehouseService);
    }

    public void validateAdminSaveWarehouseRequest(
        long warehouseId,
        SaveShopWarehouseRequest request) {
        // Any failure comes from the inherited validate, because this method adds no checks of its
        // own.
        validate(0L, warehouseId, request);
    }
}
