/*
 * Serves the web module's product reads: single product details, shop listings, related-product
 * lists and paginated listings, each returned as response objects built by
 * WebProductModelDecorator. Most methods follow one path: fetch ProductModel rows or product ids
 * from a web service, then pass them with the requested language and currency to the decorator.
 * Paginated listings go through the inherited getProductModelPagination or
 * getProductPriceModelPagination, chosen by sort order. Price-ordered pages are joined back to
 * their products by id. Detail lookups that find no product throw ResourceNotFoundException
 * instead of returning null.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.controller.service.ProductControllerService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ecommerce.pagination.ProductPriceFilter;
import org.mideto.ecommerce.pagination.ProductPricePaginationSortOrder;
import org.mideto.ecommerce.web.controller.decorator.WebProductModelDecorator;
import org.mideto.ecommerce.web.pagination.WebProductPaginationParameterConverter;
import org.mideto.ecommerce.web.pagination.WebProductPricePaginationParameterConverter;
import org.mideto.ecommerce.web.response.WebProductDetailsResponse;
import org.mideto.ecommerce.web.response.WebProductItemResponse;
import org.mideto.ecommerce.web.response.WebProductResponse;
import org.mideto.ecommerce.web.service.WebPaginationProductPriceService;
import org.mideto.ecommerce.web.service.WebPaginationProductService;
import org.mideto.ecommerce.web.service.WebPaginationSetProductService;
import org.mideto.ecommerce.web.service.WebPaginationUpsellProductService;
import org.mideto.ecommerce.web.service.WebProductCategoryProductService;
import org.mideto.ecommerce.web.service.WebProductMediaService;
import org.mideto.ecommerce.web.service.WebProductMetaService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebProductTagProductService;
import org.mideto.ecommerce.web.service.WebSetProductService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.web.service.WebMediaService;

/**
 * The same productService and productModelDecorator instances are also passed to the superclass;
 * the fields here are what this class's own methods call.
 */
@Service
public class WebProductControllerService extends ProductControllerService {

    /**
     * These services are used only by this subclass; the pagination services and parameter
     * converters go to the superclass alone and are not stored here.
     */
    private final WebMediaService mediaService;
    private final WebProductService productService;
    private final WebProductCategoryProductService productCategoryProductService;
    private final WebProductMediaService productMediaService;
    private final WebProductMetaService productMetaService;
    private final WebProductTagProductService productTagProductService;
    private final WebSetProductService setProductService;
    private final WebProductModelDecorator productModelDecorator;

    public WebProductControllerService(
        WebMediaService mediaService,
        WebProductService productService,
        WebProductCategoryProductService productCategoryProductService,
        WebProductMediaService productMediaService,
        WebProductMetaService productMetaService,
        WebProductTagProductService productTagProductService,
        WebPaginationProductService paginationProductService,
        WebPaginationProductPriceService paginationProductPriceService,
        WebPaginationUpsellProductService paginationUpsellProductService,
        WebPaginationSetProductService paginationSetProductService,
        WebSetProductService setProductService,
        WebProductModelDecorator productModelDecorator,
        WebProductPaginationParameterConverter productPaginationParameterConverter,
        WebProductPricePaginationParameterConverter productPricePaginationParameterConverter
    ) {
        // The superclass receives the pagination services and the product and price parameter
        // converters; the inherited pagination methods called below belong to it.
        super(
            productService,
            paginationProductService,
            paginationProductPriceService,
            paginationUpsellProductService,
            paginationSetProductService,
            productModelDecorator,
            productPaginationParameterConverter,
            productPricePaginationParameterConverter
        );
        this.mediaService = mediaService;
        this.productService = productService;
        this.productCategoryProductService = productCategoryProductService;
        this.productMediaService = productMediaService;
        this.productMetaService = productMetaService;
        this.productTagProductService = productTagProductService;
        this.setProductService = setProductService;
        this.productModelDecorator = productModelDecorator;
    }

    /**
     * Resolves in two lookups: the product's first media id from productMediaService, then that
     * media's name model from mediaService.
     */
    public MediaNameModel getFirstProductMediaByProductId(long productId) {
        long mediaId = productMediaService.getFirstMediaIdByProductId(productId);
        return mediaService.getMediaNameById(mediaId);
    }

    public List<WebProductResponse> getShopRecentProducts(
        long shopId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        // Offset 0 with limit asks for the first page of the shop's published products, highest id
        // first; for example, limit 8 asks for the 8 newest ids.
        List<ProductModel> products = productService.getPublishedProductsByShopIdAndStatusSortByIdDesc(
            shopId,
            0,
            limit
        );
        return productModelDecorator.decorateToWebProductResponses(
            products,
            language,
            currency
        );
    }

    public List<WebProductResponse> getShopBestSellingProducts(
        long shopId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        // Same first-page query as getShopRecentProducts, but ordered by sold amount, with id
        // descending breaking ties between products that sold the same amount.
        List<ProductModel> products =
            productService.getPublishedProductsByShopIdAndStatusSortBySoldAmountDescIdDesc(
                shopId,
                0,
                limit
            );
        return productModelDecorator.decorateToWebProductResponses(
            products,
            language,
            currency
        );
    }

    /**
     * Chooses the data source by sort order. A value recognised by ProductPricePaginationSortOrder
     * pages over price rows with productPriceFilter; any other value pages over products with
     * productFilter. Only one of the two filters is used on a given call.
     */
    public PaginationModel<WebProductResponse> getWebProductPagination(
        String language,
        ProductFilter productFilter,
        ProductPriceFilter productPriceFilter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        if (ProductPricePaginationSortOrder.containsValue(sortOrder)) {
            return getWebProductPagination(
                language,
                productPriceFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        } else {
            return getWebProductPagination(
                language,
                productFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        }
    }

    /**
     * Product-ordered path: the inherited pagination turns the filter, sort order, page tokens and
     * limit into a page of ProductModel, which the decorator converts as a whole.
     */
    public PaginationModel<WebProductResponse> getWebProductPagination(
        String language,
        ProductFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductModel> pagination = getProductModelPagination(
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        return productModelDecorator.decorateToWebProductPagination(
            pagination,
            language,
            currency
        );
    }

    /**
     * Price-ordered path: the page holds ProductPriceModel rows rather than products, so the
     * products have to be loaded separately by the ids those rows reference.
     */
    public PaginationModel<WebProductResponse> getWebProductPagination(
        String language,
        ProductPriceFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductPriceModel> pagination = getProductPriceModelPagination(
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Collects one product id per price row, in page order.
        List<Long> productIds = EzyLists.newArrayList(
            pagination.getItems(),
            ProductPriceModel::getProductId
        );
        List<ProductModel> products = productService.getProductsByIds(productIds);
        // Keying the decorated responses by product id lets each price row find its product
        // whatever order getProductsByIds returns them in.
        Map<Long, WebProductResponse> productItemById = productModelDecorator
            .decorateToWebProductResponseMap(products, language, currency);
        // Maps each price row to its product's response, so the page follows price order; for
        // example, rows for products 12 then 5 give responses for 12 then 5.
        return pagination.map(
            it -> productItemById.get(it.getProductId())
        );
    }

    /**
     * Same sort-order dispatch as the matching getWebProductPagination, but the entries produced
     * are WebProductItemResponse.
     */
    public PaginationModel<WebProductItemResponse> getWebProductItemPagination(
        String language,
        ProductFilter productFilter,
        ProductPriceFilter productPriceFilter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        if (ProductPricePaginationSortOrder.containsValue(sortOrder)) {
            return getWebProductItemPagination(
                language,
                productPriceFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        } else {
            return getWebProductItemPagination(
                language,
                productFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        }
    }

    /**
     * Product-ordered item path: identical to the product-ordered getWebProductPagination except
     * that the decorator builds item responses.
     */
    public PaginationModel<WebProductItemResponse> getWebProductItemPagination(
        String language,
        ProductFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductModel> pagination = getProductModelPagination(
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        return productModelDecorator.decorateToWebProductItemPagination(
            pagination,
            language,
            currency
        );
    }

    /**
     * Mirrors the price-ordered getWebProductPagination, using the decorator's item map in place
     * of the full response map.
     */
    public PaginationModel<WebProductItemResponse> getWebProductItemPagination(
        String language,
        ProductPriceFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductPriceModel> pagination = getProductPriceModelPagination(
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        List<Long> productIds = EzyLists.newArrayList(
            pagination.getItems(),
            ProductPriceModel::getProductId
        );
        List<ProductModel> products = productService.getProductsByIds(productIds);
        Map<Long, WebProductItemResponse> productItemById = productModelDecorator
            .decorateToWebProductItemMap(products, language, currency);
        return pagination.map(
            it -> productItemById.get(it.getProductId())
        );
    }

    /**
     * Only the published lookup is consulted; when it returns null,
     * ResourceNotFoundException("product") is raised.
     */
    public WebProductDetailsResponse getProductDetailsById(
        long productId,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getPublishedProductById(productId);
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * The caller supplies the accepted status texts instead of the published-only rule; a null
     * result from the lookup is reported as not found.
     */
    public WebProductDetailsResponse getProductDetailsByIdAndStatuses(
        long productId,
        Collection<String> statuses,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getProductByIdAndStatuses(
            productId,
            statuses
        );
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * Code-based counterpart of getProductDetailsByIdAndStatuses, with the same not-found
     * handling.
     */
    public WebProductDetailsResponse getProductDetailsByCodeAndStatuses(
        String productCode,
        Collection<String> statuses,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getProductByCodeAndStatuses(
            productCode,
            statuses
        );
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * Code-based counterpart of getProductDetailsById, limited to the published lookup.
     */
    public WebProductDetailsResponse getProductDetailsByCode(
        String productCode,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getPublishedProductByCode(productCode);
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * Tries the product code first. On a miss, it treats the same string as the value of the
     * product meta key "wp_slug".
     */
    public WebProductDetailsResponse getProductDetailsByCodeOrWpSlug(
        String productCode,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getPublishedProductByCode(productCode);
        if (product == null) {
            // A returned id of 0 or less means no meta match, and the reload is skipped. A
            // positive id is reloaded through the published lookup, so a slug that points at a
            // product this lookup rejects still ends in not found.
            long productId = productMetaService
                .getProductIdByMeta("wp_slug", productCode);
            if (productId > 0) {
                product = productService.getPublishedProductById(productId);
            }
        }
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * Same code-then-slug lookup as the overload above, with the statuses applied both to the code
     * lookup and to the reload by the slug's product id.
     */
    public WebProductDetailsResponse getProductDetailsByCodeOrWpSlug(
        String productCode,
        Collection<String> statuses,
        String language,
        ProductCurrencyModel currency
    ) {
        ProductModel product = productService.getProductByCodeAndStatuses(
            productCode,
            statuses
        );
        if (product == null) {
            long productId = productMetaService
                .getProductIdByMeta("wp_slug", productCode);
            if (productId > 0) {
                product = productService.getProductByIdAndStatuses(
                    productId,
                    statuses
                );
            }
        }
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        return productModelDecorator.decorateToProductDetailsResponse(
            product,
            language,
            currency
        );
    }

    /**
     * Reads up to limit ids from getSetProductIdsByProductIdA, starting at offset 0, then resolves
     * them in that order through getProducts.
     */
    public List<WebProductResponse> getSetProducts(
        long productId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        List<Long> productIds = setProductService
            .getSetProductIdsByProductIdA(productId, 0, limit);
        return getProducts(productIds, language, currency);
    }

    public List<WebProductResponse> getSameTagsProducts(
        long productId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        // Related by shared tags: the product's tag ids feed a query for published product ids,
        // with productId passed as the exclusive product id and the result capped by limit.
        Set<Long> tagIds = productTagProductService
            .getTagIdsByProductId(productId);
        List<Long> productIds =
            productTagProductService.getPublishedProductIdsByTagIdsAndExclusiveProductId(
                tagIds, productId, 0, limit
            );
        return getProducts(productIds, language, currency);
    }

    public List<WebProductResponse> getAlsoLikeProducts(
        long productId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        // Set products take precedence. Same-tag products are fetched only when the set list comes
        // back empty, so the two sources are never mixed in one result. Because getProducts drops
        // ids that have no decorated response, a set whose products all fail to load also triggers
        // the fallback.
        List<WebProductResponse> products = getSetProducts(
            productId,
            language,
            currency,
            limit
        );
        if (products.isEmpty()) {
            products = getSameTagsProducts(productId, language, currency, limit);
        }
        return products;
    }

    public List<WebProductResponse> getSameCategoriesProducts(
        long productId,
        String language,
        ProductCurrencyModel currency,
        int limit
    ) {
        // Category counterpart of getSameTagsProducts: the product's category ids feed a query for
        // published product ids, with productId passed as the exclusive product id and the result
        // capped by limit.
        Set<Long> categoryIds = productCategoryProductService
            .getCategoryIdsByProductId(productId);
        List<Long> productIds =
            productCategoryProductService
                .getPublishedProductIdsByCategoryIdsAndExclusiveProductId(
                    categoryIds, productId, 0, limit
                );
        return getProducts(productIds, language, currency);
    }

    /**
     * Returns responses in the order of productIds, not the order of the loaded products, and
     * drops ids with no decorated response. For example, ids [7, 3, 9] where only 3 and 7 load
     * give [7, 3]. A duplicated id yields its response twice.
     */
    public List<WebProductResponse> getProducts(
        Collection<Long> productIds,
        String language,
        ProductCurrencyModel currency
    ) {
        List<ProductModel> products = productService.getProductsByIds(productIds);
        Map<Long, WebProductResponse> productById = productModelDecorator
            .decorateToWebProductResponseMap(
                products,
                language,
                currency
            );
        return productIds.stream()
            .map(productById::get)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
    }
}
