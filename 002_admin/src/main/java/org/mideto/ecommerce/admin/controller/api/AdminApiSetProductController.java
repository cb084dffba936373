/*
 * Admin endpoints under /api/v1 for set products, which are pairs linking a product A to products
 * B. They need authentication and the product_management feature. The listing handler filters by
 * product A, an optional shop and a trimmed status, and passes the default currency's id and
 * format to AdminProductControllerService. It searches in up to two passes: first with the whole
 * trimmed keyword, then, if that yields nothing or no keyword was given, with the list that
 * Keywords.toKeywords builds. The save, bulk add, bulk delete and single delete handlers delegate
 * to AdminSetProductService; the bulk handlers skip empty id collections.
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
import lombok.RequiredArgsConstructor;

import java.util.Collection;

import org.mideto.ecommerce.admin.controller.service.AdminProductControllerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminSetProductService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.pagination.DefaultSetProductFilter;
import org.mideto.ecommerce.request.SaveSetProductRequest;
import org.mideto.ecommerce.response.SetProductResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@RequiredArgsConstructor
public class AdminApiSetProductController {

    private final AdminProductCurrencyService productCurrencyService;
    private final AdminSetProductService setProductService;
    private final AdminProductControllerService productControllerService;
    private final AdminCommonValidator commonValidator;

    @DoGet("/products/{productId}/set-products")
    public PaginationModel<SetProductResponse> productsProductIdSetProductsGet(
        @PathVariable
        long productId,
        @RequestParam("shopId")
        Long shopId,
        @RequestParam(name = "status")
        String status,
        @RequestParam("keyword")
        String keyword,
        @RequestParam("nextPageToken")
        String nextPageToken,
        @RequestParam("prevPageToken")
        String prevPageToken,
        @RequestParam("lastPage")
        boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30")
        int limit
    ) {
        // The page size is checked before the currency lookup or any query, so an unacceptable
        // limit fails cheaply.
        commonValidator.validatePageSize(limit);
        ProductCurrencyModel defaultCurrency = productCurrencyService
            .getDefaultCurrency();
        // Both passes below receive the same currency id and format, taken once from the default
        // currency.
        long currencyId = defaultCurrency.getId();
        String currencyFormat = defaultCurrency.getFormat();
        // A single builder serves both passes. The second pass resets the keyword field set by the
        // first and adds the keyword list, so the product, shop and status filters carry over.
        DefaultSetProductFilter.Builder filterBuilder =
            DefaultSetProductFilter.builder()
                .productIdA(productId)
                .shopId(shopId)
                .productStatus(StringConverters.trimOrNull(status));
        // The result starts as the empty pagination, so a blank keyword skips the first pass and
        // goes straight to the fallback below.
        PaginationModel<SetProductResponse> productPagination =
            PaginationModel.emptyPagination();
        // The first pass is reached only with a non-blank keyword, and searches on the whole
        // keyword after trimming.
        if (EzyStrings.isNotBlank(keyword)) {
            String keywordTrim = keyword.trim();
            productPagination = productControllerService
                .getSetProductPagination(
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
        // The fallback runs in two cases: when the keyword was blank, and when the first pass
        // returned a page with zero entries. For example, "  red shirt " is first tried as "red
        // shirt"; if that finds nothing, the search is retried with Keywords.toKeywords(keyword,
        // true) built from the raw keyword.
        if (productPagination.getCount() == 0) {
            productPagination = productControllerService
                .getSetProductPagination(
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
        // The page may come from either pass, and the same tokens and limit were given to both.
        return productPagination;
    }

    @DoPost("/products/{productId}/set-product/save")
    public ResponseEntity productsProductIdSetProductSavePost(
        @PathVariable
        long productId,
        @RequestBody
        SaveSetProductRequest request
    ) {
        // Product A comes from the path; product B and its display order come from the request
        // body.
        setProductService.saveSetProduct(
            productId,
            request.getProductIdB(),
            request.getDisplayOrder()
        );
        return ResponseEntity.noContent();
    }

    @DoPost("/products/{productId}/set-products/add")
    public ResponseEntity productsProductIdSetProductsAddPost(
        @PathVariable
        long productIdA,
        @RequestParam("productIds")
        Collection<Long> productIdBs
    ) {
        // Each id in productIdBs is added as a B product of product A. A null or empty collection
        // skips the call.
        if (!EzyCollections.isEmpty(productIdBs)) {
            setProductService.addSetProducts(productIdA, productIdBs);
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/products/{productId}/set-products")
    public ResponseEntity productsProductIdSetProductsDelete(
        @PathVariable
        long productId,
        @RequestParam("productIds")
        Collection<Long> productIds
    ) {
        // A null or empty id collection skips the delete, and the response is still no content.
        if (!EzyCollections.isEmpty(productIds)) {
            setProductService.deleteSetProducts(productId, productIds);
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/products/{productIdA}/set-products/{productIdB}")
    public ResponseEntity productsProductIdASetProductsProductIdBDelete(
        @PathVariable("productIdA")
        long productIdA,
        @PathVariable("productIdB")
        long productIdB
    ) {
        // This handler removes just the one pair named in the path.
        setProductService.deleteSetProduct(productIdA, productIdB);
        return ResponseEntity.noContent();
    }
}
