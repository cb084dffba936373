/*
 * Admin HTTP endpoints under /api/v1 that link and unlink product tags and products; they need an
 * authenticated caller and the product_management feature. Most handlers pass straight through to
 * AdminProductTagProductService and answer with an empty no-content response. The bulk add and
 * bulk delete handlers skip the service when productIds is null or empty. The add-tag-product
 * handler is the only one that works with a tag name: it validates the name, resolves the name to
 * a tag id through AdminProductTagService, links the product to that id, and returns the id.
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
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import lombok.RequiredArgsConstructor;

import java.util.Collection;

import org.mideto.ecommerce.admin.service.AdminProductTagProductService;
import org.mideto.ecommerce.admin.service.AdminProductTagService;
import org.mideto.ecommerce.admin.validator.AdminProductTagValidator;
import org.mideto.ecommerce.request.AddTagProductRequest;
import org.mideto.ecommerce.response.TagIdResponse;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@RequiredArgsConstructor
public class AdminApiProductTagProductController {

    /**
     * Lombok turns these final fields into parameters of the generated constructor, so the
     * container must supply all three services when it builds the controller.
     */
    private final AdminProductTagService productTagService;
    private final AdminProductTagProductService productTagProductService;
    private final AdminProductTagValidator productTagValidator;

    @DoPost("/product-tags/{tagId}/products/add")
    public ResponseEntity productTagsTagIdProductsPost(
        @PathVariable("tagId")
        long tagId,
        @RequestParam("productIds")
        Collection<Long> productIds
    ) {
        // A null or empty productIds skips the service call entirely, but the client still
        // receives the same no-content response as a real add.
        if (!EzyCollections.isEmpty(productIds)) {
            productTagProductService.addProductTags(tagId, productIds);
        }
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-tags/{tagId}/products")
    public ResponseEntity productTagsTagIdProductsDelete(
        @PathVariable("tagId")
        long tagId,
        @RequestParam("productIds")
        Collection<Long> productIds
    ) {
        // The same empty guard applies to unlinking: with no ids the service is never called.
        if (!EzyCollections.isEmpty(productIds)) {
            productTagProductService.deleteTagProducts(tagId, productIds);
        }
        return ResponseEntity.noContent();
    }

    @DoPost("/product-tags/add-tag-product")
    public TagIdResponse productTagsAddTagProductPost(
        @RequestBody
        AddTagProductRequest request
    ) {
        // The tag name is validated first, so an invalid name fails the request before any tag row
        // can be created.
        productTagValidator.validate(request.getTagName());
        // The returned id is used both for the link below and for the response, so the client
        // learns the tag id whether or not the name was new.
        long tagId = productTagService.addTagIfNotExists(request.getTagName());
        productTagProductService.addProductTagIfNotExists(
            tagId,
            request.getProductId()
        );
        return new TagIdResponse(tagId);
    }

    /**
     * This handler links one product to an existing tag id. No name validation and no tag lookup
     * happen here.
     */
    @DoPost("/product-tags/{tagId}/products/{productId}/add")
    public ResponseEntity productTagsTagIdProductsProductIPut(
        @PathVariable("tagId")
        long tagId,
        @PathVariable("productId")
        long productId
    ) {
        productTagProductService.addProductTagIfNotExists(tagId, productId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-tags/{tagId}/products/{productId}")
    public ResponseEntity productTagsTagIdProductsProductIdDelete(
        @PathVariable("tagId")
        long tagId,
        @PathVariable("productId")
        long productId
    ) {
        // This handler removes the single pair given in the path.
        productTagProductService.deleteTagProduct(tagId, productId);
        return ResponseEntity.noContent();
    }
}
