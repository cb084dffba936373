/*
 * Assembles product responses for controllers from several pagination services and the product
 * service. Plain product pages fetch ProductModel values and decorate them with the caller's
 * currency. Price-sorted pages, set products and upsell products page over price or link records
 * instead. They collect the product ids on the page, load those products in one getProductsByIds
 * call, decorate them into a map keyed by product id, and map each page item back through that
 * map, so the page keeps its own order and tokens. getProductPagination picks the product path or
 * the price path by sortOrder.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyMaps;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.controller.decorator.ProductModelDecorator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.SetProductModel;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.pagination.DefaultProductFilter;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ecommerce.pagination.ProductPaginationParameterConverter;
import org.mideto.ecommerce.pagination.ProductPriceFilter;
import org.mideto.ecommerce.pagination.ProductPricePaginationParameterConverter;
import org.mideto.ecommerce.pagination.ProductPricePaginationSortOrder;
import org.mideto.ecommerce.pagination.SetProductFilter;
import org.mideto.ecommerce.pagination.UpsellProductFilter;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ecommerce.response.SetProductResponse;
import org.mideto.ecommerce.response.UpsellProductResponse;
import org.mideto.ecommerce.service.PaginationProductPriceService;
import org.mideto.ecommerce.service.PaginationProductService;
import org.mideto.ecommerce.service.PaginationSetProductService;
import org.mideto.ecommerce.service.PaginationUpsellProductService;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;
import org.mideto.ezyplatform.util.Keywords;

public class ProductControllerService {

    private final ProductService productService;
    private final PaginationProductService paginationProductService;
    private final PaginationProductPriceService paginationProductPriceService;
    private final PaginationUpsellProductService paginationUpsellProductService;
    private final PaginationSetProductService paginationSetProductService;
    private final ProductModelDecorator productModelDecorator;
    /**
     * Converts a sortOrder into parameters for paging ProductModel records.
     */
    private final ProductPaginationParameterConverter productPaginationParameterConverter;
    /**
     * Converts a sortOrder into parameters for paging ProductPriceModel records, used when
     * sortOrder names a price ordering.
     */
    private final ProductPricePaginationParameterConverter productPricePaginationParameterConverter;

    public ProductControllerService(
        ProductService productService,
        PaginationProductService paginationProductService,
        PaginationProductPriceService paginationProductPriceService,
        PaginationUpsellProductService paginationUpsellProductService,
        PaginationSetProductService paginationSetProductService,
        ProductModelDecorator productModelDecorator,
        ProductPaginationParameterConverter productPaginationParameterConverter,
        ProductPricePaginationParameterConverter productPricePaginationParameterConverter
    ) {
        this.productService = productService;
        this.paginationProductService = paginationProductService;
        this.paginationProductPriceService = paginationProductPriceService;
        this.paginationUpsellProductService = paginationUpsellProductService;
        this.paginationSetProductService = paginationSetProductService;
        this.productModelDecorator = productModelDecorator;
        this.productPaginationParameterConverter = productPaginationParameterConverter;
        this.productPricePaginationParameterConverter =
            productPricePaginationParameterConverter;
    }

    /**
     * A null model raises HttpNotFoundException with product=notFound; otherwise the currency goes
     * to the decorator together with the model.
     */
    public ProductResponse getProductById(
        long productId,
        ProductCurrencyModel currency
    ) {
        ProductModel model = productService.getProductById(productId);
        if (model == null) {
            throw new HttpNotFoundException(Collections.singletonMap("product", "notFound"));
        }
        return productModelDecorator.decorate(model, currency);
    }

    /**
     * Same as getProductById but looked up by code, with the same not-found body.
     */
    public ProductResponse getProductByCode(
        String productCode,
        ProductCurrencyModel currency
    ) {
        ProductModel model = productService.getProductByCode(productCode);
        if (model == null) {
            throw new HttpNotFoundException(Collections.singletonMap("product", "notFound"));
        }
        return productModelDecorator.decorate(model, currency);
    }

    /**
     * Convenience form that builds a DefaultProductFilter whose keywords come from
     * Keywords.toKeywords(keyword, true), then delegates to the filter overload below.
     */
    public PaginationModel<ProductResponse> getProducts(
        String keyword,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        return getProducts(
            DefaultProductFilter.builder()
                .keywords(Keywords.toKeywords(keyword, true))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit,
            currency
        );
    }

    /**
     * Unsorted paging over products with the given filter; the currency only affects decoration,
     * not which products are fetched.
     */
    public PaginationModel<ProductResponse> getProducts(
        ProductFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationProductService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        return productModelDecorator.decorate(pagination, currency);
    }

    /**
     * Dispatches on sortOrder. A value listed by ProductPricePaginationSortOrder pages over prices
     * with productPriceFilter, and any other value pages over products with productFilter, so each
     * call uses only one of the two filters. For a price ordering, productFilter is ignored
     * entirely.
     */
    public PaginationModel<ProductResponse> getProductPagination(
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
            return getProductPagination(
                productPriceFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        }
        return getProductPagination(
            productFilter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit,
            currency
        );
    }

    /**
     * Product-record path: fetches the sorted page of ProductModel and decorates it with the
     * currency.
     */
    public PaginationModel<ProductResponse> getProductPagination(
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
        return productModelDecorator.decorate(pagination, currency);
    }

    /**
     * Price-record path: the page holds ProductPriceModel rows, so their product ids are
     * collected, the products are loaded in one call and decorated into a map by id. Mapping the
     * price page through that map keeps the price ordering and the page tokens, and an id that
     * getProductsByIds did not return maps to null.
     */
    public PaginationModel<ProductResponse> getProductPagination(
        ProductPriceFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        ProductCurrencyModel currency
    ) {
        PaginationModel<ProductPriceModel> pagination =
            getProductPriceModelPagination(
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
        List<ProductModel> products =
            productService.getProductsByIds(productIds);
        Map<Long, ProductResponse> productItemById = productModelDecorator
            .decorateToProductResponseMap(products, currency);
        return pagination.map(it -> productItemById.get(it.getProductId()));
    }

    /**
     * Protected hook used by the ProductFilter overload of getProductPagination; a subclass that
     * overrides it changes how that path fetches its page.
     */
    protected PaginationModel<ProductModel> getProductModelPagination(
        ProductFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return PaginationModelFetchers.getPaginationModelBySortOrder(
            paginationProductService,
            productPaginationParameterConverter,
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Price counterpart of getProductModelPagination, used only by the ProductPriceFilter
     * overload.
     */
    protected PaginationModel<ProductPriceModel> getProductPriceModelPagination(
        ProductPriceFilter filter,
        String sortOrder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return PaginationModelFetchers.getPaginationModelBySortOrder(
            paginationProductPriceService,
            productPricePaginationParameterConverter,
            filter,
            sortOrder,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * Pages over set-product links, where productIdB is the product each response is built from.
     * Each link's display order is kept by productIdB for the decorator, which receives currencyId
     * and currencyFormat directly instead of a currency model.
     */
    public PaginationModel<SetProductResponse> getSetProductPagination(
        SetProductFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        long currencyId,
        String currencyFormat
    ) {
        PaginationModel<SetProductModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationSetProductService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        List<SetProductModel> items = pagination.getItems();
        // Collectors.toMap throws IllegalStateException if two links on the page share a
        // productIdB. Example: links (B=7, order 2) and (B=9, order 1) give {7=2, 9=1}.
        Map<Long, Integer> displayOrderByProductIdB = items.stream()
            .collect(
                Collectors.toMap(
                    SetProductModel::getProductIdB,
                    SetProductModel::getDisplayOrder
                )
            );
        // Reads the ids from the page a second time, in page order; this list drives the single
        // product load.
        List<Long> productIds = EzyLists.newArrayList(
            pagination.getItems(),
            SetProductModel::getProductIdB
        );
        List<ProductModel> products = productService.getProductsByIds(productIds);
        Map<Long, SetProductResponse> productItemById = productModelDecorator
            .decorateToSetProductResponseMap(
                products,
                displayOrderByProductIdB,
                currencyId,
                currencyFormat
            );
        // Each link is replaced by the response for its productIdB, so the page keeps link order;
        // a productIdB whose product was not loaded yields null.
        return pagination.map(it -> productItemById.get(it.getProductIdB()));
    }

    /**
     * Pages over upsell links the same way as set products, but gives the decorator the whole
     * UpsellProductModel for each upsell product id rather than just a display order.
     */
    public PaginationModel<UpsellProductResponse> getUpsellProductPagination(
        UpsellProductFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit,
        long currencyId,
        String currencyFormat
    ) {
        PaginationModel<UpsellProductModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationUpsellProductService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        List<UpsellProductModel> items = pagination.getItems();
        // Keyed by upsell product id so the decorator can read each link's own fields when it
        // builds that product's response.
        Map<Long, UpsellProductModel> upsellProductByByUpsellProductId =
            EzyMaps.newHashMap(items, UpsellProductModel::getUpsellProductId);
        List<Long> productIds = EzyLists.newArrayList(
            pagination.getItems(),
            UpsellProductModel::getUpsellProductId
        );
        List<ProductModel> products = productService.getProductsByIds(productIds);
        Map<Long, UpsellProductResponse> productItemById = productModelDecorator
            .decorateToUpsellProductResponseMap(
                products,
                upsellProductByByUpsellProductId,
                currencyId,
                currencyFormat
            );
        // Maps each link back to the response for its upsell product id, keeping the page order
        // and tokens.
        return pagination.map(it -> productItemById.get(it.getUpsellProductId()));
    }
}
