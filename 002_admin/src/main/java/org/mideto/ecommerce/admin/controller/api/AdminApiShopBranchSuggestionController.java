/*
 * Serves branch lookups for search and suggestion inputs at GET /api/v1/shop-branches/search and
 * its alias /suggest. It returns up to limit branches for a keyword and limits them to one shop
 * when a positive shop id is given. It requires the shop_management feature.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;

@Api
@Authenticated
@Controller("/api/v1/shop-branches")
@EzyFeature(
        "shop_management"
)
@AllArgsConstructor
public class AdminApiShopBranchSuggestionController {

    private final AdminShopBranchService shopBranchService;
    private final AdminCommonValidator commonValidator;

    @DoGet(value = "/search", otherUris = "/suggest")
    public List<ShopBranchModel> suggestGet(
            @RequestParam("shopId") long shopId,
            @RequestParam("keyword") String keyword,
            @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        // limit defaults to 12 and is checked against the shared page-size rule before any query
        // runs.
        commonValidator.validatePageSize(limit);
        // A shopId of 0 or less searches the branches of all shops, while a positive id limits the
        // results to that shop; both service calls receive the same keyword and limit.
        return shopId > 0
                ? shopBranchService
                .getShopBranchesByShopIdAndLikeKeywordSortByBranchNameAsc(
                        shopId,
                        keyword,
                        limit
                )
                : shopBranchService
                .getShopBranchesByLikeKeywordSortByBranchNameAsc(
                        keyword,
                        limit
                );
    }
}
