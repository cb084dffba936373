/*
 * Exposes the admin JSON API for product categories: paged listing and keyword search, create,
 * update and delete, parent and child links, category media, per-category product media, and
 * per-language texts and names. Handlers validate where needed, convert request bodies through the
 * shared request-to-model converter and pass them to one of several category services. This
 * spreads one category's data over the category, parent, product, media and i18n services. Update
 * and delete call several of these services in a set order. Write calls return no content, and
 * reads return models or lists straight from a service or the validator.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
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

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminProductCategoryControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductCategoryI18nService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryParentService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.validator.AdminProductCategoryValidator;
import org.mideto.ecommerce.model.ProductCategoryI18nModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.pagination.DefaultProductCategoryFilter;
import org.mideto.ecommerce.request.ProductMediaIdRequest;
import org.mideto.ecommerce.request.SaveMediaIdsRequest;
import org.mideto.ecommerce.request.SaveProductCategoryDisplayOrderRequest;
import org.mideto.ecommerce.request.SaveProductCategoryI18nRequest;
import org.mideto.ecommerce.request.SaveProductCategoryRequest;
import org.mideto.ecommerce.request.SaveProductMediaIdsRequest;
import org.mideto.ecommerce.response.ProductCategoryResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.CreatedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

/**
 * Routes sit under /api/v1, are marked for authentication and belong to the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminApiProductCategoryController {

    private final AdminProductCategoryService productCategoryService;
    private final AdminProductCategoryI18nService productCategoryI18nService;
    private final AdminProductCategoryMediaService productCategoryMediaService;
    private final AdminProductCategoryParentService
        productCategoryParentService;
    private final AdminProductCategoryProductService
        productCategoryProductService;
    private final AdminProductCategoryProductMediaService
        productCategoryProductMediaService;
    /**
     * Builds the paged listing response from a filter, the sort order and the page tokens.
     */
    private final AdminProductCategoryControllerService
        productCategoryControllerService;
    private final AdminProductCategoryValidator productCategoryValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;
    /**
     * Holds the shared page-size check used by both read handlers that take a limit.
     */
    private final AdminCommonValidator commonValidator;

    /**
     * Lists categories one page at a time. Type, status and keyword pass through trimOrNull before
     * they enter the filter, for example keyword "  shoes " becomes "shoes". The sort order and
     * page tokens pass through as sent. With no limit parameter the page size is 30, and it is
     * checked before the query.
     */
    @DoGet("/product-categories")
    public PaginationModel<ProductCategoryResponse> productCategoriesGet(
        @RequestParam("sortOrder") String sortOrder,
        @RequestParam("type") String type,
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        commonValidator.validatePageSize(limit);
        return productCategoryControllerService.getCategories(
            DefaultProductCategoryFilter
                .builder()
                .type(StringConverters.trimOrNull(type))
                .status(StringConverters.trimOrNull(status))
                .likeKeyword(StringConverters.trimOrNull(keyword))
                .build(),
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * One handler answers both /product-categories/search and /product-categories/suggest, with a
     * default limit of 12. A null, empty or whitespace type selects the keyword-only lookup, and
     * any other type also narrows by type. The keyword itself is passed untrimmed.
     */
    @SuppressWarnings("ConstantConditions")
    @DoGet(
        value = "/product-categories/search",
        otherUris = "/product-categories/suggest"
    )
    public List<ProductCategoryModel> productCategoriesSuggestGet(
        @RequestParam("type") String type,
        @RequestParam("keyword") String keyword,
        @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        commonValidator.validatePageSize(limit);
        return EzyStrings.isBlank(type)
            ? productCategoryService.getProductCategoriesByLikeKeyword(
                keyword,
                limit
            )
            : productCategoryService.getProductCategoriesByTypeAndLikeKeyword(
                type,
                keyword,
                limit
            );
    }

    /**
     * Validates the body, stores the converted model as a new category and returns the id from
     * addCategory wrapped in CreatedIdResponse.
     */
    @DoPost("/product-categories/add")
    public CreatedIdResponse productCategoriesAddPost(
        @RequestBody SaveProductCategoryRequest request
    ) {
        productCategoryValidator.validate(request);
        long categoryId = productCategoryService.addCategory(
            requestToModelConverter.toModel(request)
        );
        return new CreatedIdResponse(categoryId);
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}")
    public ResponseEntity productCategoriesAddPut(
        @PathVariable long categoryId,
        @RequestBody SaveProductCategoryRequest request
    ) {
        // The validator checks both the id and the body and returns the stored category, whose
        // texts are reused below.
        ProductCategoryModel category = productCategoryValidator
            .validate(categoryId, request);
        // A non-blank language turns this into an edit of one translation. The i18n model is built
        // from the request as submitted, and only then are the request's display name and
        // description overwritten with the stored category's values. That way the base update
        // below keeps the default-language texts. If the setters ran first, the i18n save would
        // record the old texts instead of the submitted ones.
        if (EzyStrings.isNotBlank(request.getLanguage())) {
            productCategoryI18nService.saveCategoryI18n(
                requestToModelConverter.toSaveProductCategoryI18nModel(
                    categoryId,
                    request
                )
            );
            request.setDisplayName(category.getDisplayName());
            request.setDescription(category.getDescription());
        }
        // All other request fields still update the base category, even when a language was given.
        productCategoryService.updateCategory(
            categoryId,
            requestToModelConverter.toModel(request)
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/product-categories/{categoryId}")
    public ResponseEntity productCategoriesAddDelete(
        @PathVariable long categoryId
    ) {
        // The category is deleted first, and then its parent links, product links and translations
        // are removed, each keyed by the same category id.
        productCategoryService.deleteCategory(categoryId);
        productCategoryParentService
            .deleteAllOfCategoryIdAndParentId(categoryId);
        productCategoryProductService
            .deleteCategoryProductsByCategoryId(categoryId);
        productCategoryI18nService.deleteCategoryI18nsById(categoryId);
        return ResponseEntity.noContent();
    }

    @DoGet("/product-categories/{categoryId}")
    public ProductCategoryModel productCategoriesCategoryIdGet(
        @PathVariable long categoryId
    ) {
        // The validator both checks the id and supplies the returned model.
        return productCategoryValidator.validateCategoryId(categoryId);
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/parents/{parentId}")
    public ResponseEntity productCategoriesCategoryIdParentsParentIdPut(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("parentId") long parentId,
        @RequestBody SaveProductCategoryDisplayOrderRequest request
    ) {
        // Both ids are validated before the link is saved. The body supplies the display order
        // stored with this link.
        productCategoryValidator.validate(categoryId, parentId);
        productCategoryParentService.saveCategoryParent(
            requestToModelConverter.toModel(categoryId, parentId, request)
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/product-categories/{categoryId}/parents/{parentId}")
    public ResponseEntity productCategoriesCategoryIdParentsParentIdDelete(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("parentId") long parentId
    ) {
        productCategoryParentService.deleteCategoryParent(
            categoryId,
            parentId
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/children/{childId}")
    public ResponseEntity productCategoriesCategoryIdChildrenChildIdPut(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("childId") long childId,
        @RequestBody SaveProductCategoryDisplayOrderRequest request
    ) {
        // The children route builds the same parent-link model with the ids swapped, so the path
        // category becomes the parent. For example, PUT /product-categories/5/children/9 builds
        // the same model as PUT /product-categories/9/parents/5.
        productCategoryValidator.validate(categoryId, childId);
        productCategoryParentService.saveCategoryParent(
            requestToModelConverter.toModel(childId, categoryId, request)
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/product-categories/{categoryId}/children/{childId}")
    public ResponseEntity productCategoriesCategoryIdChildrenChildIdDelete(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("childId") long childId
    ) {
        // Deletion here uses deleteCategoryChild with the parent id first, rather than calling
        // deleteCategoryParent with the ids swapped.
        productCategoryParentService.deleteCategoryChild(
            categoryId,
            childId
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/medias")
    public ResponseEntity productsCategoriesCategoryIdMediasPut(
        @PathVariable("categoryId") long categoryId,
        @RequestBody SaveMediaIdsRequest request
    ) {
        // The media id list from the body is handed to the media service as is for this category.
        productCategoryMediaService.saveCategoryMedias(
            categoryId,
            request.getMediaIds()
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/product-medias")
    public ResponseEntity productsCategoriesCategoryIdProductMediasPut(
        @PathVariable("categoryId") long categoryId,
        @RequestBody SaveProductMediaIdsRequest request
    ) {
        // A null product media list skips the save, while an empty list is still passed on. Each
        // entry is converted through the converter's toModel overload into a new list before
        // saving.
        List<ProductMediaIdRequest> productMediaIds = request
            .getProductMediaIds();
        if (productMediaIds != null) {
            productCategoryProductMediaService
                .saveCategoryProductMedias(
                    categoryId,
                    EzyLists.newArrayList(
                        productMediaIds,
                        requestToModelConverter::toModel
                    )
                );
        }
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/medias/{mediaId}")
    public ResponseEntity productsCategoriesCategoryIdMediasMediaIdPut(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("mediaId") long mediaId
    ) {
        // Links a single media id to the category, taking both ids from the path.
        productCategoryMediaService.saveCategoryMedia(
            categoryId,
            mediaId
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/product-categories/{categoryId}/medias/{mediaId}")
    public ResponseEntity productsCategoriesCategoryIdMediasMediaIdDelete(
        @PathVariable("categoryId") long categoryId,
        @PathVariable("mediaId") long mediaId
    ) {
        productCategoryMediaService.deleteCategoryMediasByCategoryIdAndMediaId(
            categoryId,
            mediaId
        );
        return ResponseEntity.noContent();
    }

    @DoGet("/product-categories/{categoryId}/i18n")
    public ProductCategoryI18nModel productsCategoriesCategoryIdI18nGet(
        @PathVariable("categoryId") long categoryId,
        @RequestParam("i18n_lang") String language
    ) {
        // A missing translation yields an empty model built with defaults, so this endpoint never
        // returns null.
        ProductCategoryI18nModel model = productCategoryI18nService
            .getCategoryI18nByIdAndLanguage(categoryId, language);
        return model != null
            ? model : ProductCategoryI18nModel.builder().build();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/product-categories/{categoryId}/i18n")
    public ResponseEntity productsCategoriesCategoryIdI18nPut(
        @PathVariable("categoryId") long categoryId,
        @RequestBody SaveProductCategoryI18nRequest request
    ) {
        // Unlike the update handler, this stores only the translation and does not call the base
        // category update.
        productCategoryI18nService.saveCategoryI18n(
            requestToModelConverter.toModel(categoryId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoGet("/products/{productId}/category-names")
    public List<ProductCategoryNameModel> productsProductIdCategoryNamesGet(
        @PathVariable long productId,
        @RequestParam("i18n_lang") String language
    ) {
        // Returns the names, in the requested language, of the categories the product belongs to.
        return productCategoryI18nService.getProductCategoryNamesByProductId(
            productId,
            language
        );
    }

    @DoGet("/product-categories/{id}/parent-names")
    public List<ProductCategoryNameModel> productCategoriesIdParentNamesGet(
        @PathVariable("id") long categoryId,
        @RequestParam("i18n_lang") String language
    ) {
        // Parent names for a child here and child names for a parent below are mirror lookups with
        // the same parameters.
        return productCategoryI18nService
            .getProductCategoryParentNamesByChildId(
                categoryId,
                language
            );
    }

    @DoGet("/product-categories/{id}/child-names")
    public List<ProductCategoryNameModel> productCategoriesIdChildNamesGet(
        @PathVariable("id") long categoryId,
        @RequestParam("i18n_lang") String language
    ) {
        return productCategoryI18nService
            .getProductCategoryChildNamesByParentId(
                categoryId,
                language
            );
    }
}
