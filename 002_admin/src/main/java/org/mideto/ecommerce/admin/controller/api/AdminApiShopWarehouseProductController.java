/*
 * Serves the admin API for linking products to shop warehouses and for the remaining amount stored
 * on each link. The listing reuses the general product pagination, filtered to one warehouse. It
 * then looks up that warehouse's link records for the whole page in a single call and joins them
 * to the items by product id. The write endpoints validate where a validator is injected, delegate
 * to AdminShopWarehouseProductService and answer with no content. The bulk add copies each
 * product's own remaining amount into its new link.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyLists;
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

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminProductControllerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseProductService;
import org.mideto.ecommerce.admin.validator.AdminShopWarehouseProductValidator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;
import org.mideto.ecommerce.pagination.DefaultProductFilter;
import org.mideto.ecommerce.request.SaveWarehouseProductRequest;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ecommerce.response.ShopWarehouseProductResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.StringConverters;

/**
 * Lombok builds the constructor from the six final fields in declaration order, so the framework
 * injects every collaborator through it, and adding a field changes that constructor.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminApiShopWarehouseProductController {

    private final AdminProductService productService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopWarehouseProductService warehouseProductService;
    private final AdminProductControllerService productControllerService;
    private final AdminShopWarehouseProductValidator warehouseProductValidator;
    private final AdminCommonValidator commonValidator;

    /**
     * Returns one page of products, each paired with its link record for inclusiveWarehouseId when
     * one exists. The paging tokens, lastPage and limit pass unchanged to the shared product
     * pagination.
     */
    @DoGet("/warehouse-products")
    public PaginationModel<ShopWarehouseProductResponse> warehouseProductsGet(
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("inclusiveWarehouseId") long inclusiveWarehouseId,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size is checked before any lookup, so an invalid limit fails before the
        // currency and product queries run.
        commonValidator.validatePageSize(limit);
        // The default currency is handed to getProducts, which builds the ProductResponse items of
        // the page.
        ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();
        // The status goes through StringConverters.trimOrNull and the keyword through
        // Keywords.toKeywords before they enter the filter, so the raw query strings never reach
        // it directly.
        PaginationModel<ProductResponse> pagination = productControllerService.getProducts(
            DefaultProductFilter.builder()
                .status(StringConverters.trimOrNull(status))
                .keywords(Keywords.toKeywords(keyword, true))
                .inclusiveWarehouseId(inclusiveWarehouseId)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit,
            defaultCurrency
        );
        // Ids are collected from the current page only, so the link lookup below is one batched
        // call sized by limit rather than one query per product.
        List<Long> productIds = EzyLists.newArrayList(pagination.getItems(), ProductResponse::getId);
        Map<Long, ShopWarehouseProductModel> warehouseProductByProductId
            = warehouseProductService.getWarehouseProductMapByProductIds(inclusiveWarehouseId, productIds);
        // map converts each item and keeps the page's paging data. A product without a link in
        // this warehouse gets null from the map lookup, and that null is what fromProductResponse
        // receives. For example, with page ids [5, 9] and a map holding only 5, item 9 is built
        // with null.
        return pagination.map(it -> ShopWarehouseProductResponse.fromProductResponse(
            it, warehouseProductByProductId.get(it.getId())
        ));
    }

    /**
     * Saves a single warehouse-product link. It validates the request body first, so an invalid
     * body stops before the service is called.
     */
    @DoPost("/warehouse-products/save")
    public ResponseEntity warehouseProductsSavePost(
        @AdminId long adminId,
        @RequestBody SaveWarehouseProductRequest request
    ) {
        warehouseProductValidator.validate(request);
        warehouseProductService.saveWarehouseProduct(
            adminId,
            0L,
            request.getWarehouseId(),
            request.getProductId(),
            request.getRemainingAmount()
        );
        return ResponseEntity.noContent();
    }

    @DoPost("/warehouses/{warehouseId}/products/add")
    public ResponseEntity warehousesWarehouseIdProductsAddPost(
        @AdminId long adminId,
        @PathVariable("warehouseId") long warehouseId,
        @RequestParam("productIds") Set<Long> productIds
    ) {
        // An empty productIds set skips both the product lookup and the save, and the call still
        // answers with no content.
        if (!EzyCollections.isEmpty(productIds)) {
            // Only products returned by getProductsByIds enter the map below, so each new link
            // starts with the remaining amount that the product record holds at this moment.
            List<ProductModel> products = productService.getProductsByIds(productIds);
            Map<Long, BigInteger> remainingAmountByProductId = products.stream().collect(Collectors.toMap(
                ProductModel::getId,
                ProductModel::getRemainAmount
            ));
            // All selected products are handed to the service together as one id-to-amount map
            // instead of one save per product.
            warehouseProductService.saveWarehouseProducts(
                adminId,
                0L,
                warehouseId,
                remainingAmountByProductId
            );
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/warehouses/{warehouseId}/products")
    public ResponseEntity warehousesWarehouseIdProductsRemoveDelete(
        @PathVariable("warehouseId") long warehouseId,
        @RequestParam("productIds") Set<Long> productIds
    ) {
        // An empty set skips the delete, and the response is still no content.
        if (!EzyCollections.isEmpty(productIds)) {
            warehouseProductService.deleteWarehouseProductByWarehouseIdAndProductIds(
                warehouseId,
                productIds
            );
        }
        return ResponseEntity.noContent();
    }

    /**
     * Removes one link by its own record id, unlike the endpoints around it, which address a link
     * by warehouse id and product id.
     */
    @DoDelete("/warehouse-products/{id}")
    public ResponseEntity warehouseProductsIdDelete(@PathVariable long warehouseProductId) {
        warehouseProductService.deleteWarehouseProductById(warehouseProductId);
        return ResponseEntity.noContent();
    }

    /**
     * Removes the single link for this warehouse id and product id pair.
     */
    @DoDelete("/warehouses/{warehouseId}/products/{productId}")
    public ResponseEntity warehousesWarehouseIdProductsProductIdDelete(
        @PathVariable("warehouseId") long warehouseId,
        @PathVariable("productId") long productId
    ) {
        warehouseProductService.deleteWarehouseProductByWarehouseIdAndProductId(
            warehouseId,
            productId
        );
        return ResponseEntity.noContent();
    }
}
