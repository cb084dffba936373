/*
 * Reuses the shared product controller logic for the admin module and adds a paged export of
 * products. The constructor gives all eight admin collaborators to the base class. It also keeps
 * the paging service and decorator itself for getExportableProductPagination, which fetches a page
 * of ProductModel and decorates it into exportable responses priced in a given currency.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminProductModelDecorator;
import org.mideto.ecommerce.admin.pagination.AdminProductPaginationParameterConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductPricePaginationParameterConverter;
import org.mideto.ecommerce.admin.response.AdminExportableProductResponse;
import org.mideto.ecommerce.admin.service.AdminPaginationProductPriceService;
import org.mideto.ecommerce.admin.service.AdminPaginationProductService;
import org.mideto.ecommerce.admin.service.AdminPaginationSetProductService;
import org.mideto.ecommerce.admin.service.AdminPaginationUpsellProductService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.controller.service.ProductControllerService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
public class AdminProductControllerService
    extends ProductControllerService {

    /**
     * The same instance is also passed to super and is kept here for the export method.
     */
    private final AdminPaginationProductService paginationProductService;
    private final AdminProductModelDecorator productModelDecorator;

    @SuppressWarnings("checkstyle:ParameterNumber")
    public AdminProductControllerService(
        AdminProductService productService,
        AdminPaginationProductService paginationProductService,
        AdminPaginationProductPriceService
            paginationProductPriceService,
        AdminPaginationUpsellProductService
            paginationUpsellProductService,
        AdminPaginationSetProductService
            paginationSetProductService,
        AdminProductModelDecorator productModelDecorator,
        AdminProductPaginationParameterConverter
            productPaginationParameterConverter,
        AdminProductPricePaginationParameterConverter
            productPricePaginationParameterConverter
    ) {
        super(
            productService,
            paginationProductService,
            paginationProductPriceService,
            paginationUpsellProductService,
            paginationSetProductService,
            productModelDecorator,
            productPaginationParameterConverter,
            productPricePaginationParameterConverter
        );
        this.paginationProductService = paginationProductService;
        this.productModelDecorator = productModelDecorator;
    }

    /**
     * Paging arguments pass through unchanged to PaginationModelFetchers, while currency is used
     * only when the page is decorated.
     */
    public PaginationModel<AdminExportableProductResponse>
    getExportableProductPagination(
        ProductFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationProductService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // The whole page, tokens included, is converted in one decorator call, and the currency
        // decides how prices appear in the export.
        return productModelDecorator
            .decorateToExportableProductResponsePagination(
                pagination,
                currency
            );
    }
}
