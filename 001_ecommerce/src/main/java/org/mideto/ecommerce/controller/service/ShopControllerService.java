/*
 * Looks up shops and pages through them for the controller layer, turning models into response
 * objects through the decorator. Id and name lookups share one rule: a null model from the shop
 * service becomes an HTTP not-found error keyed "shop". Listing goes through two overloads. The
 * keyword overload builds a filter and passes it to the filter overload. That overload hands the
 * pagination service, filter, page tokens, last-page flag and limit to PaginationModelFetchers,
 * then decorates the resulting page.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import lombok.AllArgsConstructor;

import java.util.Collections;

import org.mideto.ecommerce.controller.decorator.ShopModelDecorator;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.pagination.DefaultShopFilter;
import org.mideto.ecommerce.pagination.ShopFilter;
import org.mideto.ecommerce.response.ShopItemResponse;
import org.mideto.ecommerce.response.ShopResponse;
import org.mideto.ecommerce.service.PaginationShopService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;
import org.mideto.ezyplatform.util.Keywords;

@AllArgsConstructor
public class ShopControllerService {

    private final ShopService shopService;
    private final PaginationShopService paginationShopService;
    private final ShopModelDecorator shopModelDecorator;

    public ShopResponse getShopById(long shopId) {
        ShopModel model = shopService.getShopById(shopId);
        // The not-found body maps "shop" to "notFound", the same as the name lookup, so clients
        // cannot tell which lookup failed.
        if (model == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("shop", "notFound")
            );
        }
        return shopModelDecorator.decorate(model);
    }

    /**
     * The name goes to the service unchanged.
     */
    public ShopResponse getShopByName(String shopName) {
        ShopModel model = shopService.getShopByName(shopName);
        if (model == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("shop", "notFound")
            );
        }
        return shopModelDecorator.decorate(model);
    }

    /**
     * The raw keyword string is split into keywords by Keywords.toKeywords with its flag set to
     * true, and that becomes the only criterion of a DefaultShopFilter.
     */
    public PaginationModel<ShopItemResponse> getShops(
        String keyword,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return getShops(
            DefaultShopFilter.builder()
                .keywords(Keywords.toKeywords(keyword, true))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Other callers can pass any ShopFilter here to reuse the same paging and decoration path.
     */
    public PaginationModel<ShopItemResponse> getShops(
        ShopFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        // Which token or the last-page flag takes priority when several are set is decided inside
        // PaginationModelFetchers, not here.
        PaginationModel<ShopModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationShopService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // The whole page model is decorated, so item conversion and page metadata come back
        // together.
        return shopModelDecorator.decorate(pagination);
    }
}
