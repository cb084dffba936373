/*
 * Exposes authenticated endpoints under /api/v1 that read and change which products are linked to
 * which shop agency, and requires the product_management feature. Each handler reads path and
 * query values, applies at most a small guard, and passes the work to the single
 * AdminShopAgencyProductService field. The bulk add and bulk delete handlers skip the service when
 * no product ids are given. Every write answers with an empty no-content response.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminShopAgencyProductService;
import org.mideto.ecommerce.model.ShopAgencyNameModel;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature(
    "product_management"
)
@AllArgsConstructor
public class AdminApiShopAgencyProductController {

    /**
     * Only collaborator of this controller; it is supplied through the Lombok-generated
     * all-arguments constructor.
     */
    private final AdminShopAgencyProductService shopAgencyProductService;

    @DoGet("/products/{productId}/agency-names")
    public List<ShopAgencyNameModel> productsProductIdAgencyNamesGet(
        @PathVariable long productId,
        @RequestParam("type") String agencyType
    ) {
        // A blank type, for example "  ", lists agency names for the product across all types; any
        // other value is passed on as a filter together with the product id.
        return EzyStrings.isBlank(agencyType)
            ? shopAgencyProductService.getAgencyNamesByProductId(productId)
            : shopAgencyProductService.getAgencyNamesByTypeAndProductId(
            agencyType, productId
        );
    }

    @DoPost("/shop-agencies/{agencyId}/products/add")
    public ResponseEntity shopAgenciesAgencyIdProductIdsAddPost(
        @PathVariable("agencyId") long agencyId,
        @RequestParam("productIds") Collection<Long> productIds
    ) {
        // An empty productIds list still gets a no-content answer, so the service is never asked
        // to add an empty collection.
        if (!EzyCollections.isEmpty(productIds)) {
            shopAgencyProductService.addAgencyProducts(
                agencyId,
                productIds
            );
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/shop-agencies/{agencyId}/products")
    public ResponseEntity productCategoriesCategoryIdProductsDelete(
        @PathVariable("agencyId") long agencyId,
        @RequestParam("productIds") Collection<Long> productIds
    ) {
        // Same guard as bulk add: an empty selection returns no content without reaching the
        // delete call.
        if (!EzyCollections.isEmpty(productIds)) {
            shopAgencyProductService
                .deleteAgencyProductsByAgencyIdAndProductIds(
                    agencyId,
                    productIds
                );
        }
        return ResponseEntity.noContent();
    }

    @DoPost(
        "/shop-agencies/{agencyId}/products/{productId}/add"
    )
    public ResponseEntity productCategoriesCategoryIdProductsProductIPut(
        @PathVariable("agencyId") long agencyId,
        @PathVariable("productId") long productId
    ) {
        // The single-product add uses the if-not-exists service method rather than the bulk add,
        // so repeated requests for the same agency and product pair go through that method's own
        // existence handling.
        shopAgencyProductService.addAgencyProductIfNotExists(
            agencyId,
            productId
        );
        return ResponseEntity.noContent();
    }

    @DoDelete(
        "/shop-agencies/{agencyId}/products/{productId}"
    )
    public ResponseEntity productCategoriesCategoryIdProductsProductIdDelete(
        @PathVariable("agencyId") long agencyId,
        @PathVariable("productId") long productId
    ) {
        // Removes the link for one agency and product pair; the answer is no content whatever the
        // service removes.
        shopAgencyProductService.deleteAgencyProductsByAgencyIdAndProductId(
            agencyId,
            productId
        );
        return ResponseEntity.noContent();
    }
}
