/*
 * Backs category endpoints by combining several category services with one decorator, and keeps no
 * state beyond those injected collaborators. Single lookups and pages fetch ProductCategoryModel
 * values and hand them to the decorator. The media endpoint first gathers a category's product ids
 * from its category-product links. The menu endpoint loads categories by type and statuses, then
 * loads their children by parent id, and gives both lists to ProductCategoryMenuModel to build the
 * menus.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.controller.decorator.ProductCategoryModelDecorator;
import org.mideto.ecommerce.model.ProductCategoryMenuModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryParentModel;
import org.mideto.ecommerce.model.ProductCategoryProductModel;
import org.mideto.ecommerce.pagination.ProductCategoryFilter;
import org.mideto.ecommerce.pagination.ProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.response.ProductCategoryDetailsResponse;
import org.mideto.ecommerce.response.ProductCategoryProductMediasResponse;
import org.mideto.ecommerce.response.ProductCategoryResponse;
import org.mideto.ecommerce.service.PaginationProductCategoryService;
import org.mideto.ecommerce.service.ProductCategoryParentService;
import org.mideto.ecommerce.service.ProductCategoryProductService;
import org.mideto.ecommerce.service.ProductCategoryService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

public class ProductCategoryControllerService {

    private final ProductCategoryService productCategoryService;
    private final ProductCategoryParentService productCategoryParentService;
    private final ProductCategoryProductService productCategoryProductService;
    private final PaginationProductCategoryService paginationProductCategoryService;
    private final ProductCategoryModelDecorator productCategoryModelDecorator;
    /**
     * Turns the sortOrder string into pagination parameters, and is used only by the sorted
     * variant of getCategories.
     */
    private final ProductCategoryPaginationParameterConverter productCategoryPaginationParameterConverter;

    public ProductCategoryControllerService(
        ProductCategoryService productCategoryService,
        ProductCategoryParentService productCategoryParentService,
        ProductCategoryProductService productCategoryProductService,
        PaginationProductCategoryService paginationProductCategoryService,
        ProductCategoryModelDecorator productCategoryModelDecorator,
        ProductCategoryPaginationParameterConverter productCategoryPaginationParameterConverter
    ) {
        this.productCategoryService = productCategoryService;
        this.productCategoryParentService = productCategoryParentService;
        this.productCategoryProductService = productCategoryProductService;
        this.paginationProductCategoryService = paginationProductCategoryService;
        this.productCategoryModelDecorator = productCategoryModelDecorator;
        this.productCategoryPaginationParameterConverter = productCategoryPaginationParameterConverter;
    }

    /**
     * Throws HttpNotFoundException with productCategory=notFound when the service returns null.
     * Otherwise the decorator builds a details response, not the ProductCategoryResponse that
     * pages use.
     */
    public ProductCategoryDetailsResponse getCategoryById(long productCategoryId) {
        ProductCategoryModel model =
            productCategoryService.getCategoryById(productCategoryId);
        if (model == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("productCategory", "notFound")
            );
        }
        return productCategoryModelDecorator.decorate(model);
    }

    /**
     * Sorted variant: the converter goes to PaginationModelFetchers along with the filter, tokens,
     * lastPage and limit, so the fetch can follow sortOrder.
     */
    public PaginationModel<ProductCategoryResponse> getCategories(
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
        return productCategoryModelDecorator.decorate(pagination);
    }

    /**
     * Unsorted variant that uses the fetcher's plain path with no converter; apart from that it
     * matches the sorted overload.
     */
    public PaginationModel<ProductCategoryResponse> getCategories(
        ProductCategoryFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<ProductCategoryModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationProductCategoryService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        return productCategoryModelDecorator.decorate(pagination);
    }

    /**
     * Collects the product id of each link the service returns for the category, then passes that
     * id list and the category id to the decorator, which builds the media response.
     */
    public ProductCategoryProductMediasResponse getProductCategoryProductMedias(
        long categoryId
    ) {
        List<Long> productIds = EzyLists.newArrayList(
            productCategoryProductService.getProductCategoryProductsByCategory(categoryId),
            ProductCategoryProductModel::getProductId
        );
        return productCategoryModelDecorator
            .decorateToProductCategoryProductMediasResponse(categoryId, productIds);
    }

    /**
     * Two reads in sequence: first the categories matching the type and statuses, then the
     * parent-child links whose parent is one of those categories. Taking the ids from the first
     * result limits the child lookup to the categories being returned; extract then receives both
     * lists to build the menus.
     */
    public List<ProductCategoryMenuModel> getProductCategoryMenusByTypeAndStatuses(
        String type,
        Collection<String> statuses
    ) {
        List<ProductCategoryModel> categories = productCategoryService
            .getProductCategoriesByTypeAndStatuses(type, statuses);
        List<Long> categoryIds = EzyLists.newArrayList(
            categories,
            ProductCategoryModel::getId
        );
        List<ProductCategoryParentModel> children =
            productCategoryParentService.getChildrenByParentIds(categoryIds);
        return ProductCategoryMenuModel.extract(categories, children);
    }
}
