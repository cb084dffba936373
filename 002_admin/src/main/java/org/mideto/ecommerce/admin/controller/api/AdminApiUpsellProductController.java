/*
 * Serves the admin API for the upsell products attached to a main product. The listing runs a
 * two-stage search. It first tries an exact trimmed keyword and, if that finds nothing, repeats
 * the query with the keyword split into keywords. Other endpoints save one upsell link from a
 * request body, add or delete several upsell ids at once, or delete one main and upsell pair.
 * Every listing is priced with the default currency's id and format.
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
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.Collection;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminProductControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminUpsellProductService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.pagination.DefaultUpsellProductFilter;
import org.mideto.ecommerce.request.SaveUpsellProductRequest;
import org.mideto.ecommerce.response.UpsellProductResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminApiUpsellProductController {
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminUpsellProductService upsellProductService;
    private final AdminProductControllerService productControllerService;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoGet("/products/{productId}/upsell-products")
    public PaginationModel<UpsellProductResponse> productsProductIdUpsellProductsGet(
        @PathVariable long productId,
        @RequestParam("shopId") Long shopId,
        @RequestParam(name = "status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The limit is validated before the currency lookup and before either search runs.
        commonValidator.validatePageSize(limit);
        ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();
        // The currency id and format are read once and reused by both searches below.
        long currencyId = defaultCurrency.getId();
        String currencyFormat = defaultCurrency.getFormat();

        // One builder serves both searches. The main product, shop and trimmed status set here
        // carry into the fallback build, and only the keyword fields change between the two.
        DefaultUpsellProductFilter.Builder filterBuilder =
            DefaultUpsellProductFilter.builder()
                .mainProductId(productId)
                .shopId(shopId)
                .productStatus(StringConverters.trimOrNull(status));

        // The result starts as an empty page. When the keyword is blank its count stays 0, so only
        // the keywords search below runs.
        PaginationModel<UpsellProductResponse> productPagination
            = PaginationModel.emptyPagination();

        // The exact search runs only for a non-blank keyword, and trims it first. For example, "
        // red shirt " is searched as "red shirt".
        if (EzyStrings.isNotBlank(keyword)) {
            String keywordTrim = keyword.trim();
            productPagination = productControllerService.getUpsellProductPagination(
                filterBuilder
                    .keyword(keywordTrim)
                    .build(),
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currencyId,
                currencyFormat
            );
        }

        // fall back to a keywords search when the exact keyword finds nothing
        if (productPagination.getCount() == 0) {
            // keyword(null) is required because the builder still holds the trimmed keyword from
            // the first search. Without it, the fallback filter would carry the exact keyword as
            // well as the keywords list.
            productPagination = productControllerService.getUpsellProductPagination(
                filterBuilder
                    .keyword(null)
                    .keywords(Keywords.toKeywords(keyword, true))
                    .build(),
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currencyId,
                currencyFormat
            );
        }
        // Both searches receive the same paging tokens, so a token is applied to whichever search
        // produced this result.
        return productPagination;
    }

    /**
     * The converter merges the path's productId with the request body into the model that is
     * saved.
     */
    @DoPost("/products/{productId}/upsell-product/save")
    public ResponseEntity productsProductIdUpsellProductSavePost(
        @PathVariable long productId,
        @RequestBody SaveUpsellProductRequest request
    ) {
        upsellProductService.saveUpsellProduct(
            requestToModelConverter.toModel(productId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoPost("/products/{productId}/upsell-products/add")
    public ResponseEntity productsProductIdUpsellProductsAddPost(
        @PathVariable long mainProductId,
        @RequestParam("productIds") Collection<Long> upsellProductIds
    ) {
        // An empty id collection skips the service call, and the response is still no content.
        if (!EzyCollections.isEmpty(upsellProductIds)) {
            upsellProductService.addUpsellProducts(
                mainProductId,
                upsellProductIds
            );
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/products/{productId}/upsell-products")
    public ResponseEntity productsProductIdUpsellProductsDelete(
        @PathVariable long productId,
        @RequestParam("productIds") Collection<Long> productIds
    ) {
        // An empty id collection skips the delete, and the response is still no content.
        if (!EzyCollections.isEmpty(productIds)) {
            upsellProductService.deleteUpsellProducts(
                productId,
                productIds
            );
        }
        return ResponseEntity.noContent();
    }

    /**
     * Removes exactly one upsell link, named by the main product id and the upsell product id.
     */
    @DoDelete("/products/{mainProductId}/upsell-products/{upsellProductId}")
    public ResponseEntity productsProductIdAUpsellProductsProductIdBDelete(
        @PathVariable("mainProductId") long mainProductId,
        @PathVariable("upsellProductId") long upsellProductId
    ) {
        upsellProductService.deleteUpsellProduct(mainProductId, upsellProductId);
        return ResponseEntity.noContent();
    }
}
