/*
 * Returns a single shop seller as a response, and lists users as shop sellers for one shop. A
 * single lookup fails with a not-found error when no seller matches the shop and user pair.
 * Listing pages through platform users by keyword and filter, then lets the decorator attach the
 * shop's seller data to each user.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopSellerModelDecorator;
import org.mideto.ecommerce.admin.service.AdminPaginationShopSellerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.response.ShopSellerResponse;
import org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.pagination.DefaultUserFilter;

@Service
@AllArgsConstructor
public class AdminShopSellerControllerService {

    private final AdminProductCurrencyService currencyService;
    private final AdminShopSellerService shopSellerService;
    private final AdminPaginationShopSellerService paginationShopSellerService;
    private final AdminUserControllerService userControllerService;
    private final AdminShopSellerModelDecorator shopSellerModelDecorator;

    /**
     * Looks up the seller by the shop and user pair, then decorates it with the given currency.
     */
    public ShopSellerResponse getShopSellerByShopIdAndUserId(
        long shopId,
        long userId,
        ProductCurrencyModel currency
    ) {
        ShopSellerModel shopSeller =
            shopSellerService.getShopSellerByShopIdAndUserId(shopId, userId);
        // Stops here with ResourceNotFoundException naming "shopSeller", so the decorator never
        // receives null.
        if (shopSeller == null) {
            throw new ResourceNotFoundException("shopSeller");
        }
        return shopSellerModelDecorator.decorate(
            shopSeller,
            currency
        );
    }

    /**
     * shopId plays no part in choosing users; only keyword, filterBuilder and the paging arguments
     * go to the user query. The shop is applied later, by the decorator.
     */
    public PaginationModel<ShopSellerResponse> getShopSellers(
        long shopId,
        String keyword,
        DefaultUserFilter.Builder<?> filterBuilder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // The page comes from the platform user listing, so its order and size follow that query,
        // not any seller data.
        PaginationModel<UserModel> pagination = userControllerService.getUserPagination(
            keyword,
            filterBuilder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Pairs each user on the page with this shop's seller data and returns the page as seller
        // responses.
        return shopSellerModelDecorator.decorate(shopId, pagination);
    }
}
