/*
 * Registers the base shop warehouse product validator as a web EzyFox singleton, passing the web
 * product and web shop warehouse services to the parent constructor.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ShopWarehouseProductValidator;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebShopWarehouseService;

@EzySingleton
public class WebShopWarehouseProductValidator
    extends ShopWarehouseProductValidator {

    public WebShopWarehouseProductValidator(
        WebProductService productService,
        WebShopWarehouseService warehouseService
    ) {
        super(productService, warehouseService);
    }
}
