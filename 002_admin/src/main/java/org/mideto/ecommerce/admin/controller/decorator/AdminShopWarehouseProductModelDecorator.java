/*
 * Converts warehouse product rows into remaining-amount responses, each paired with its warehouse.
 * It fetches all referenced warehouses in one call keyed by id, then maps the rows in order. An
 * empty ShopWarehouseModel stands in when a row's warehouse is not found.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseProductRemainingAmountResponse;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;

@EzySingleton
@AllArgsConstructor
public class AdminShopWarehouseProductModelDecorator {

    private final AdminShopWarehouseService warehouseService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public List<AdminShopWarehouseProductRemainingAmountResponse> decorate(
        List<ShopWarehouseProductModel> models
    ) {
        // One id per row, in row order, so a warehouse shared by several rows appears several
        // times in the list sent to the service.
        List<Long> warehouseIds = EzyLists.newArrayList(
            models,
            ShopWarehouseProductModel::getWarehouseId
        );
        // Looked up once for all rows rather than once per row.
        Map<Long, ShopWarehouseModel> warehouseById = warehouseService.getWarehouseMapByIds(
            warehouseIds
        );
        //@formatter:off
        return EzyLists.newArrayList(
            models,
            it -> modelToResponseConverter.toShopWarehouseProductRemainingAmountResponse(
                it,
                warehouseById.getOrDefault(
                    it.getWarehouseId(),
                    ShopWarehouseModel.builder().build()
                )
            )
        );
        //@formatter:on
    }
}
