/*
 * Manages which products belong to a product category, along with the per-category media attached
 * to those products. The bulk add and bulk delete calls read product ids from the productIds
 * request parameter, while single-product calls take the id from the path. Removing products also
 * calls the media service to clear those products' media for the category. Deleting one media uses
 * only the category, product and media ids. Every call returns no content.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.Collection;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.service.AdminProductCategoryProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductService;

/**
 * Routes sit under /api/v1, are marked for authentication and belong to the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminApiProductCategoryProductController {

    private final AdminProductCategoryProductService
        productCategoryProductService;
    private final AdminProductCategoryProductMediaService
        productCategoryProductMediaService;

    @SuppressWarnings({"UnusedReturnValue", "unchecked"})
    @DoPost("/product-categories/{categoryId}/products/add")
    public ResponseEntity productCategoriesCategoryIdProductsPost(
        @PathVariable("categoryId") long categoryId,
        @RequestParam("productIds") Collection<Long> productIds
    ) {
        // A null or empty id collection skips the add, so a request without productIds returns no
        // content and changes nothing.
        if (!EzyCollections.isEmpty(productIds)) {
            productCategoryProductService.addProductCategories(
                categoryId,
                productIds
            );
        }
        return ResponseEntity.noContent();
    }

    @SuppressWarnings({"UnusedReturnValue", "unchecked"})
    @DoDelete("/product-categories/{categoryId}/products")
    public ResponseEntity productCategoriesCategoryIdProductsDelete(
        @PathVariable("categoryId") long categoryId,
        @RequestParam("productIds") Collection<Long> productIds
    ) {
        // Product links are deleted only when ids were given, but the media cleanup that follows
        // is called with the collection whatever it holds.
        if (!EzyCollections.isEmpty(productIds)) {
            productCategoryProductService.deleteCategoryProducts(
                categoryId,
                productIds
            );
        }
        productCategoryProductMediaService
            .deleteProductCategoryProductMediasByCategoryIdAndProductIds(
                categoryId,
                productIds
            );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPost("/product-categories/{categoryId}/products/{productId}/add")
    public ResponseEntity productCategoriesCategoryIdProductsProductIPut(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("productId") long productId
    ) {
        // Adding one product goes through the if-not-exists service method, while the bulk add
        // uses addProductCategories.
        productCategoryProductService.addProductCategoryIfNotExists(
            categoryId,
            productId
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/product-categories/{categoryId}/products/{productId}")
    public ResponseEntity productCategoriesCategoryIdProductsProductIdDelete(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("productId") long productId
    ) {
        // The category-product link is removed first, and then the product's media for this
        // category, both keyed by the same category and product pair.
        productCategoryProductService.deleteCategoryProduct(
            categoryId,
            productId
        );
        productCategoryProductMediaService
            .deleteProductCategoryProductMediasByCategoryIdAndProductId(
                categoryId,
                productId
            );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete(
        "/product-categories/{categoryId}/products/{productId}/medias/{mediaId}"
    )
    public ResponseEntity
        productCategoriesCategoryIdProductsProductIdMediasMediaIdDelete(
            @PathVariable("categoryId") long categoryId,
            @PathVariable("productId") long productId,
            @PathVariable("mediaId") long mediaId
        ) {
        // Removes one media entry by category, product and media id. This handler does not touch
        // the product's category link.
        productCategoryProductMediaService
            .deleteProductCategoryProductMediaById(
                categoryId,
                productId,
                mediaId
            );
        return ResponseEntity.noContent();
    }
}
