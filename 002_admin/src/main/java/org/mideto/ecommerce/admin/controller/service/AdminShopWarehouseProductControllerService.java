/*
 * Reports, for one product, the remaining amount held in each warehouse. It loads every
 * warehouse-product record for the product id and has the decorator turn the list into
 * remaining-amount responses.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopWarehouseProductModelDecorator;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseProductRemainingAmountResponse;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseProductService;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;

@Service
@AllArgsConstructor
public class AdminShopWarehouseProductControllerService {

    private final AdminShopWarehouseProductService warehouseProductService;
    private final AdminShopWarehouseProductModelDecorator shopWarehouseProductModelDecorator;

    /**
     * Not paged: every record returned for the product is decorated in one pass.
     */
    public List<AdminShopWarehouseProductRemainingAmountResponse> getWarehouseProductRemainingAmountsByProductId(
        long productId
    ) {
        List<ShopWarehouseProductModel> warehouseProducts = warehouseProductService
            .getWarehouseProductsByProductId(productId);
        // Maps the loaded warehouse-product models to remaining-amount responses and returns them
        // as one list.
        return shopWarehouseProductModelDecorator.decorate(warehouseProducts);
    }
}
