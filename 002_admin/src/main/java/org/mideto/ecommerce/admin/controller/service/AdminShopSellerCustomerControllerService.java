/*
 * Lists platform users as the customers of one seller in one shop. It pages through users by
 * keyword and filter using the platform user controller service, then has the decorator turn that
 * page into seller-customer responses for the given shop and seller.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopSellerCustomerModelDecorator;
import org.mideto.ecommerce.admin.response.AdminSellerCustomerResponse;
import org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.pagination.DefaultUserFilter;

@Service
@AllArgsConstructor
public class AdminShopSellerCustomerControllerService {

    private final AdminUserControllerService userControllerService;
    private final AdminShopSellerCustomerModelDecorator shopSellerCustomerModelDecorator;

    /**
     * shopId and sellerId do not narrow the user query; they are used only when the page is
     * decorated.
     */
    public PaginationModel<AdminSellerCustomerResponse> getSellerCustomerPagination(
        long shopId,
        long sellerId,
        String keyword,
        DefaultUserFilter.Builder<?> filterBuilder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // keyword, filterBuilder, the tokens, lastPage and limit go unchanged to the platform user
        // listing, which chooses the page.
        PaginationModel<UserModel> pagination = userControllerService.getUserPagination(
            keyword,
            filterBuilder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Builds the seller-customer responses for this shop and seller from the page of users.
        return shopSellerCustomerModelDecorator
            .decorateToSellerCustomerResponsePagination(
                shopId,
                sellerId,
                pagination
            );
    }
}
