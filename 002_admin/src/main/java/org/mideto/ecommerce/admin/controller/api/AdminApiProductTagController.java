/*
 * Supplies admin API endpoints to page through, search, create, rename and delete product tags,
 * and to list a product's tag names. Paged listing builds a filter from the name and keyword
 * values after StringConverters.trimOrNull, then hands it with the page tokens to a
 * controller-level service. The other reads and writes call the tag service directly. Each delete
 * also calls the tag-product service with the same ids, after the tags themselves are deleted.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.admin.controller.service.AdminProductTagControllerService;
import org.mideto.ecommerce.admin.service.AdminProductTagProductService;
import org.mideto.ecommerce.admin.service.AdminProductTagService;
import org.mideto.ecommerce.admin.validator.AdminProductTagValidator;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.model.ProductTagNameModel;
import org.mideto.ecommerce.pagination.DefaultProductTagFilter;
import org.mideto.ecommerce.request.SaveProductTagRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

/**
 * All routes are under /api/v1, require authentication and fall under the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductTagController {

    private final AdminProductTagService productTagService;
    private final AdminProductTagProductService productTagProductService;
    private final AdminProductTagControllerService productTagControllerService;
    private final AdminProductTagValidator productTagValidator;
    private final AdminCommonValidator commonValidator;

    public AdminApiProductTagController(
        AdminProductTagService productTagService,
        AdminProductTagProductService productTagProductService,
        AdminProductTagControllerService productTagControllerService,
        AdminProductTagValidator productTagValidator,
        AdminCommonValidator commonValidator
    ) {
        this.productTagService = productTagService;
        this.productTagProductService = productTagProductService;
        this.productTagControllerService = productTagControllerService;
        this.productTagValidator = productTagValidator;
        this.commonValidator = commonValidator;
    }

    @DoGet("/product-tags")
    public PaginationModel<ProductTagModel> productTagsGet(
        @RequestParam("name") String name,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // The page size defaults to 30 and is checked before any query runs.
        commonValidator.validatePageSize(limit);
        // nextPageToken, prevPageToken and lastPage are forwarded as received. The controller
        // service picks the page from them.
        return productTagControllerService.getTags(
            DefaultProductTagFilter.builder()
                .name(StringConverters.trimOrNull(name))
                .likeKeyword(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Both /product-tags/search and /product-tags/suggest reach this handler, and limit defaults
     * to 12 here instead of the 30 used by the paged list.
     */
    @DoGet(
        value = "/product-tags/search",
        otherUris = {
            "/product-tags/suggest"
        }
    )
    public List<ProductTagModel> productTagsSuggestGet(
        @RequestParam("keyword") String keyword,
        @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        // The keyword goes to the service as received, without the trimOrNull step used by the
        // paged listing, while the limit is still checked as a page size.
        commonValidator.validatePageSize(limit);
        return productTagService.getProductTagsByLikeKeyword(keyword, limit);
    }

    @DoPost("/product-tags/add")
    public AddedIdResponse productTagsAddPost(
        @RequestBody SaveProductTagRequest request
    ) {
        productTagValidator.validate(request);
        // The service returns the new tag's id, which is wrapped in an AddedIdResponse as the
        // reply body.
        long tagId = productTagService.addTag(request.getName());
        return new AddedIdResponse(tagId);
    }

    @DoPut("/product-tags/{tagId}")
    public ResponseEntity productTagsTagIdPut(
        @PathVariable long tagId,
        @RequestBody SaveProductTagRequest request
    ) {
        // The path tag id is given to the validator along with the request, then the tag's name is
        // updated from the body.
        productTagValidator.validate(tagId, request);
        productTagService.updateTag(tagId, request.getName());
        return ResponseEntity.noContent();
    }

    @DoGet("/products/{productId}/tag-names")
    public List<ProductTagNameModel> productsProductIdTagNamesGet(
        @PathVariable long productId
    ) {
        // Like the other name lists in these controllers, this one passes a fixed cap of 300.
        return productTagService.getProductTagNamesByProductId(productId, 300);
    }

    @DoDelete("/product-tags/{tagId}")
    public ResponseEntity productTagsTagIdDelete(
        @PathVariable long tagId
    ) {
        // The tag is deleted first, then the tag-product service deletes by the same tag id.
        productTagService.deleteTag(tagId);
        productTagProductService.deleteTagProductsByTagId(tagId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-tags")
    public ResponseEntity productTagsDelete(@RequestParam Set<Long> tagIds) {
        // An empty set skips both service calls, and the reply is the same no-content response
        // either way.
        if (!EzyCollections.isEmpty(tagIds)) {
            // Bulk order matches the single delete: tags first, then tag-product rows, both by the
            // same id set.
            productTagService.deleteTagsByIds(tagIds);
            productTagProductService.deleteTagsProductsByTagIds(tagIds);
        }
        return ResponseEntity.noContent();
    }
}
