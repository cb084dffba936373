/*
 * Converts a page of delivery order history models into admin responses, attaching the shop
 * warehouse each entry refers to. The distinct positive warehouse ids are resolved by one direct
 * map lookup, with no Reactive step, and each item is then converted with its warehouse.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ezyplatform.model.PaginationModel;

@EzySingleton
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class AdminDeliveryOrderHistoryModelDecorator {

    private final AdminShopWarehouseService shopWarehouseService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public PaginationModel<AdminDeliveryOrderHistoryResponse> decorate(
        PaginationModel<DeliveryOrderHistoryModel> pagination
    ) {
        List<DeliveryOrderHistoryModel> models = pagination.getItems();
        Set<Long> warehouseIds = models.stream()
            .map(DeliveryOrderHistoryModel::getWarehouseId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // One call covers every warehouse on the page; for example, entries with warehouse ids 3,
        // 3 and 0 produce the single set {3}.
        Map<Long, ShopWarehouseModel> warehouseById = shopWarehouseService.getWarehouseMapByIds(
            warehouseIds
        );
        // The warehouse is null for an id of 0 or for an id the service did not return, and the
        // page keeps its order and paging data.
        return pagination.map(it ->
            modelToResponseConverter.toResponse(
                it,
                warehouseById.get(it.getWarehouseId())
            )
        );
    }
}
