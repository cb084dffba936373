/*
 * Serves a paged list of shop warehouses for admin use. The raw warehouse models are fetched
 * through the shared pagination fetcher with the admin pagination service, and the admin decorator
 * then turns that page into response objects.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopWarehouseModelDecorator;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationShopWarehouseService;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.pagination.ShopWarehouseFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminShopWarehouseControllerService {

    private final AdminPaginationShopWarehouseService paginationShopWarehouseService;
    private final AdminShopWarehouseModelDecorator shopWarehouseModelDecorator;

    /**
     * filter, tokens, lastPage and limit are forwarded as given; the fetcher, backed by the admin
     * pagination service, decides which page they select.
     */
    public PaginationModel<AdminShopWarehouseResponse> getShopWarehousePagination(
        ShopWarehouseFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // The page still holds plain warehouse models at this point; nothing is decorated yet.
        PaginationModel<ShopWarehouseModel> pagination = PaginationModelFetchers
            .getPaginationModel(
                paginationShopWarehouseService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // Converts each warehouse model on the page into an admin warehouse response.
        return shopWarehouseModelDecorator.decorate(pagination);
    }
}
