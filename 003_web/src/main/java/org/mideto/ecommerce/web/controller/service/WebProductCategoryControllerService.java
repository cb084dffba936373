/*
 * Turns product category data into web responses for a storefront. Each method fetches category or
 * category-media models from a web service or pagination service, then hands them, with the
 * language, to one decorator that builds the response objects. Fixed status lists decide which
 * categories count as shown or highlighted, and which product statuses a collection page may list.
 * The paginated methods pass the filter, page tokens, last-page flag and limit to
 * PaginationModelFetchers and decorate the page that comes back. The constructor gives the shared
 * collaborators to the superclass and also keeps them here under their web-specific types.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.controller.service.ProductCategoryControllerService;
import org.mideto.ecommerce.entity.ProductCategoryStatus;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.pagination.DefaultProductCategoryProductMediaFilter;
import org.mideto.ecommerce.pagination.ProductCategoryFilter;
import org.mideto.ecommerce.pagination.ProductCategoryPaginationSortOrder;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaFilter;
import org.mideto.ecommerce.service.ProductCategoryParentService;
import org.mideto.ecommerce.service.ProductCategoryProductService;
import org.mideto.ecommerce.web.controller.decorator.WebProductCategoryModelDecorator;
import org.mideto.ecommerce.web.pagination.WebProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.web.response.WebCollectionProductMediaResponse;
import org.mideto.ecommerce.web.response.WebHighlightCategoryResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryParentResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryResponse;
import org.mideto.ecommerce.web.service.WebPaginationProductCategoryProductMediaService;
import org.mideto.ecommerce.web.service.WebPaginationProductCategoryService;
import org.mideto.ecommerce.web.service.WebProductCategoryService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
public class WebProductCategoryControllerService
    extends ProductCategoryControllerService {

    /**
     * These fields hold the same instances passed to super, kept here with their Web types so the
     * web-only methods below can be called on them.
     */
    private final WebProductCategoryService productCategoryService;
    private final WebPaginationProductCategoryService paginationProductCategoryService;
    private final WebPaginationProductCategoryProductMediaService paginationProductCategoryProductMediaService;
    private final WebProductCategoryModelDecorator productCategoryModelDecorator;
    private final WebProductCategoryPaginationParameterConverter productCategoryPaginationParameterConverter;

    public WebProductCategoryControllerService(
        WebProductCategoryService productCategoryService,
        ProductCategoryParentService productCategoryParentService,
        ProductCategoryProductService productCategoryProductService,
        WebPaginationProductCategoryService paginationProductCategoryService,
        WebPaginationProductCategoryProductMediaService paginationProductCategoryProductMediaService,
        WebProductCategoryModelDecorator productCategoryModelDecorator,
        WebProductCategoryPaginationParameterConverter productCategoryPaginationParameterConverter
    ) {
        // The parent-category and category-product services go only to the superclass; this class
        // stores no reference to them.
        super(
            productCategoryService,
            productCategoryParentService,
            productCategoryProductService,
            paginationProductCategoryService,
            productCategoryModelDecorator,
            productCategoryPaginationParameterConverter
        );
        this.productCategoryService = productCategoryService;
        this.paginationProductCategoryService = paginationProductCategoryService;
        this.paginationProductCategoryProductMediaService = paginationProductCategoryProductMediaService;
        this.productCategoryModelDecorator = productCategoryModelDecorator;
        this.productCategoryPaginationParameterConverter = productCategoryPaginationParameterConverter;
    }

    /**
     * A category counts as shown when its status is SHOW or HIGHLIGHT_AND_SHOW, so a
     * HIGHLIGHT-only category is left out; the work is done by
     * getNoParentCategoriesByTypeAndStatuses below.
     */
    public List<WebProductCategoryParentResponse> getNotParentShowCategoriesByType(
        String type,
        String language
    ) {
        return getNoParentCategoriesByTypeAndStatuses(
            type,
            Arrays.asList(
                ProductCategoryStatus.SHOW.toString(),
                ProductCategoryStatus.HIGHLIGHT_AND_SHOW.toString()
            ),
            language
        );
    }

    /**
     * Highlighted means status HIGHLIGHT or HIGHLIGHT_AND_SHOW; the service returns one model for
     * these statuses, and it goes to the decorator with no null check here, unlike the id and name
     * lookups further down.
     */
    public WebHighlightCategoryResponse getHighlightProductCategory(
        String language
    ) {
        ProductCategoryModel highlightCategory =
            productCategoryService.getProductCategoryByStatuses(
                Arrays.asList(
                    ProductCategoryStatus.HIGHLIGHT.toString(),
                    ProductCategoryStatus.HIGHLIGHT_AND_SHOW.toString()
                )
            );
        return productCategoryModelDecorator
            .decorateToHighlightCategoryResponse(
                highlightCategory,
                language
            );
    }

    /**
     * Same two highlight statuses as the single-category method, but every matching model is
     * fetched and decorated as a list.
     */
    public List<WebHighlightCategoryResponse> getHighlightProductCategories(
        String language
    ) {
        List<ProductCategoryModel> highlightCategories =
            productCategoryService.getProductCategoriesByStatuses(
                Arrays.asList(
                    ProductCategoryStatus.HIGHLIGHT.toString(),
                    ProductCategoryStatus.HIGHLIGHT_AND_SHOW.toString()
                )
            );
        return productCategoryModelDecorator
            .decorateToHighlightCategoryResponses(
                highlightCategories,
                language
            );
    }

    /**
     * The statuses are used twice: once to filter the top-level categories in the query, and again
     * as an argument to the decorator that builds the parent responses.
     */
    public List<WebProductCategoryParentResponse>
    getNoParentCategoriesByTypeAndStatuses(
        String type,
        Collection<String> statuses,
        String language
    ) {
        List<ProductCategoryModel> categories =
            productCategoryService.getNoParentCategoriesByTypeAndStatuses(
                type,
                statuses
            );
        return productCategoryModelDecorator
            .decorateWebProductCategoryParents(
                categories,
                statuses,
                language
            );
    }

    /**
     * Throws ResourceNotFoundException("productCategory") when no category has this id with the
     * given type and one of the given statuses; a match is decorated into a single response.
     */
    public WebProductCategoryResponse
    getWebProductCategoryItemByIdAndTypeAndStatuses(
        long categoryId,
        String type,
        Collection<String> statuses,
        String language
    ) {
        ProductCategoryModel category =
            productCategoryService.getCategoryByIdAndTypeAndStatuses(
                categoryId,
                type,
                statuses
            );
        // A null model means no category passed all three filters, so a not-found error is raised
        // instead of decorating nothing.
        if (category == null) {
            throw new ResourceNotFoundException("productCategory");
        }
        return productCategoryModelDecorator.decorateWebProductCategory(
            category,
            language
        );
    }

    /**
     * Works like the id lookup, but matches the category by name; a miss raises the same not-found
     * error.
     */
    public WebProductCategoryResponse
    getWebProductCategoryItemByNameAndTypeAndStatuses(
        String name,
        String type,
        Collection<String> statuses,
        String language
    ) {
        ProductCategoryModel category =
            productCategoryService.getCategoryByNameAndTypeAndStatuses(
                name,
                type,
                statuses
            );
        if (category == null) {
            throw new ResourceNotFoundException("productCategory");
        }
        return productCategoryModelDecorator.decorateWebProductCategory(
            category,
            language
        );
    }

    /**
     * The limit goes straight to the service query as the maximum number of categories, and the
     * resulting models are decorated in the order the service returns them.
     */
    public List<WebProductCategoryResponse>
    getTopProductCategoriesByTypeAndStatuses(
        String type,
        Collection<String> statuses,
        String language,
        int limit
    ) {
        List<ProductCategoryModel> models =
            productCategoryService.getProductCategoriesByTypeAndStatuses(
                type,
                statuses,
                limit
            );
        return productCategoryModelDecorator.decorateWebProductCategories(
            models,
            language
        );
    }

    /**
     * Uses DISPLAY_ORDER_DESC_ID_DESC as the default sort order and delegates to the overload that
     * accepts an explicit sort order.
     */
    public PaginationModel<WebProductCategoryResponse>
    getWebProductCategoryItemPagination(
        String language,
        ProductCategoryFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return getWebProductCategoryItemPagination(
            language,
            filter,
            ProductCategoryPaginationSortOrder.DISPLAY_ORDER_DESC_ID_DESC.toString(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * The sort order is passed with the parameter converter to getPaginationModelBySortOrder,
     * which uses the tokens, lastPage and limit to pick the page; the page of models is then
     * decorated for the language.
     */
    public PaginationModel<WebProductCategoryResponse>
    getWebProductCategoryItemPagination(
        String language,
        ProductCategoryFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<ProductCategoryModel> pagination =
            PaginationModelFetchers.getPaginationModelBySortOrder(
                paginationProductCategoryService,
                productCategoryPaginationParameterConverter,
                filter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        return productCategoryModelDecorator
            .decorateWebProductCategoryPagination(
                pagination,
                language
            );
    }

    /**
     * The collection id becomes the categoryId of a new filter. Only products with status
     * COMING_SOON, PUBLISHED or STOP_SELLING are listed, so a product with any other status never
     * appears on a collection page.
     */
    public PaginationModel<WebCollectionProductMediaResponse>
    getWebCollectionProductMediaPagination(
        long collectionId,
        String language,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return getWebCollectionProductMediaPagination(
            language,
            DefaultProductCategoryProductMediaFilter.builder()
                .categoryId(collectionId)
                .productStatuses(
                    Arrays.asList(
                        ProductStatus.COMING_SOON.toString(),
                        ProductStatus.PUBLISHED.toString(),
                        ProductStatus.STOP_SELLING.toString()
                    )
                )
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Unlike the category pagination, this call gives getPaginationModel no sort order and no
     * converter, only the filter, tokens, lastPage and limit.
     */
    public PaginationModel<WebCollectionProductMediaResponse>
    getWebCollectionProductMediaPagination(
        String language,
        ProductCategoryProductMediaFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<ProductCategoryProductMediaModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationProductCategoryProductMediaService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        return productCategoryModelDecorator
            .decorateWebCollectionProductMediaPagination(
                pagination,
                language
            );
    }
}
