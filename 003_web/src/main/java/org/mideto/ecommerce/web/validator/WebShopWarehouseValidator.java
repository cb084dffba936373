/*
 * Registers the base shop warehouse validator as a web EzyFox singleton, handing the web shop
 * warehouse service to its parent.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ShopWarehouseValidator;
import org.mideto.ecommerce.web.service.WebShopWarehouseService;

@EzySingleton
public class WebShopWarehouseValidator extends ShopWarehouseValidator {

    public WebShopWarehouseValidator(WebShopWarehouseService warehouseService) {
        super(warehouseService);
    }
}
