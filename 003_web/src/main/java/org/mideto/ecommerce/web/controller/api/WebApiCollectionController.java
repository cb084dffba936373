/*
 * Serves public, paged listings of product collections and of the product media inside one
 * collection. Collections are product categories of the COLLECTION type, and only those in three
 * visible statuses are shown. The list endpoint builds a filter and hands it to the category
 * controller service. The media endpoint first checks through the category service that the
 * collection exists in a visible status, and answers 404 if it does not. Both endpoints validate
 * the page size and keyword before doing any work.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.Collections;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.entity.ProductCategoryStatus;
import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.pagination.DefaultProductCategoryFilter;
import org.mideto.ecommerce.web.controller.service.WebProductCategoryControllerService;
import org.mideto.ecommerce.web.response.WebCollectionProductMediaResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryResponse;
import org.mideto.ecommerce.web.service.WebProductCategoryService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.HttpRequests;
import org.mideto.ezyplatform.util.StringConverters;
import org.mideto.ezyplatform.web.validator.WebCommonValidator;

@Api
public class WebApiCollectionController {

    @EzyAutoBind
    protected WebProductCategoryService
        productCategoryService;
    @EzyAutoBind
    protected WebProductCategoryControllerService
        productCategoryControllerService;
    @EzyAutoBind
    protected WebCommonValidator commonValidator;

    /**
     * This follows the category listing, but the filter type is COLLECTION, so plain categories
     * are never returned here. The limit defaults to 12.
     */
    @DoGet("/product-collections")
    public PaginationModel<WebProductCategoryResponse>
        productCollectionsGet(
            HttpServletRequest request,
            @RequestParam("keyword") String keyword,
            @RequestParam("nextPageToken")
                String nextPageToken,
            @RequestParam("prevPageToken")
                String prevPageToken,
            @RequestParam("lastPage") boolean lastPage,
            @RequestParam(value = "limit", defaultValue = "12")
                int limit
    ) {
        // Validation runs before the query, so an invalid limit or keyword fails the request
        // early.
        commonValidator.validatePageSize(limit);
        commonValidator.validateSearchKeyword(keyword);

        return productCategoryControllerService
            .getWebProductCategoryItemPagination(
                HttpRequests.getLanguage(request),
                DefaultProductCategoryFilter.builder()
                    .statuses(getValidCollectionStatuses())
                    .type(ProductCategoryType.COLLECTION.toString())
                    .likeKeyword(StringConverters.trimOrNull(keyword))
                    .build(),
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
    }

    /**
     * Lists the product media of one collection, paged by next and previous tokens. The keyword is
     * validated, but it is not passed to the pagination call.
     */
    @DoGet("/product-collections/{id}/product-medias")
    public PaginationModel<WebCollectionProductMediaResponse>
        productCollectionsIdProductMediasGet(
            HttpServletRequest request,
            @PathVariable long collectionId,
            @RequestParam("keyword") String keyword,
            @RequestParam("nextPageToken")
                String nextPageToken,
            @RequestParam("prevPageToken")
                String prevPageToken,
            @RequestParam("lastPage") boolean lastPage,
            @RequestParam(value = "limit", defaultValue = "12")
                int limit
    ) {
        commonValidator.validatePageSize(limit);
        commonValidator.validateSearchKeyword(keyword);
        // The collection check runs after parameter validation, so a bad limit is reported before
        // a missing collection. Without this check, an unknown or hidden id would not return 404.
        validateCollectionId(collectionId);

        // Only the collection id, language and paging values reach the service. The page itself
        // applies no status or type filter, which is why the check above is needed.
        return productCategoryControllerService
            .getWebCollectionProductMediaPagination(
                collectionId,
                HttpRequests.getLanguage(request),
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
    }

    /**
     * Throws HttpNotFoundException with the body {collection: notFound} when no collection has
     * this id, the COLLECTION type and a visible status.
     */
    protected void validateCollectionId(
        long collectionId
    ) {
        // All three conditions must match. For example, a category of type CATEGORY with the same
        // id, or a collection in a hidden status, gives null and so a 404.
        ProductCategoryModel collection =
            productCategoryService
                .getCategoryByIdAndTypeAndStatuses(
                    collectionId,
                    ProductCategoryType.COLLECTION.toString(),
                    getValidCollectionStatuses()
                );
        if (collection == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap(
                    "collection",
                    "notFound"
                )
            );
        }
    }

    /**
     * The visible statuses are SHOW, SHOW_ON_MENU and HIGHLIGHT_AND_SHOW. The same set is used for
     * both the listing filter and the existence check, so a collection that appears in the list
     * can also have its media listed. A new set is built on each call.
     */
    protected Set<String>
        getValidCollectionStatuses() {
        return Sets.newHashSet(
            ProductCategoryStatus.SHOW.toString(),
            ProductCategoryStatus.SHOW_ON_MENU.toString(),
            ProductCategoryStatus.HIGHLIGHT_AND_SHOW.toString()
        );
    }

    public void setProductCategoryService(
        WebProductCategoryService
            productCategoryService
    ) {
        this.productCategoryService =
            productCategoryService;
    }

    public void setProductCategoryControllerService(
        WebProductCategoryControllerService
            productCategoryControllerService
    ) {
        this.productCategoryControllerService =
            productCategoryControllerService;
    }

    public void setCommonValidator(
        WebCommonValidator commonValidator
    ) {
        this.commonValidator = commonValidator;
    }
}
