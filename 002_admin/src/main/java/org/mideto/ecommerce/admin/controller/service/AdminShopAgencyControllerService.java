/*
 * Pages through shop agencies for the admin area: a shared pagination helper drives the paginated
 * service with the filter and page tokens, and the decorator turns the page of models into admin
 * responses.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopAgencyModelDecorator;
import org.mideto.ecommerce.admin.response.AdminShopAgencyResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationShopAgencyService;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.pagination.ShopAgencyFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminShopAgencyControllerService {

    private final AdminPaginationShopAgencyService paginationShopAgencyService;
    private final AdminShopAgencyModelDecorator shopAgencyModelDecorator;

    /**
     * The next and previous tokens, the last-page flag and the limit are passed unchanged to
     * PaginationModelFetchers, which picks the page to fetch. This method only converts the
     * resulting page.
     */
    public PaginationModel<AdminShopAgencyResponse> getShopAgencyPagination(
        ShopAgencyFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<ShopAgencyModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationShopAgencyService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // The decorator works on the whole pagination model, so page data from the fetcher is
        // passed along with the converted items.
        return shopAgencyModelDecorator.decorate(pagination);
    }
}
