/*
 * Builds product responses by combining each product model with its shop name, icon and banner
 * media, and price in a base currency. The single-product method registers its own three lookups.
 * The page, list, set-product and upsell methods share decorateBegin, which gathers ids from all
 * products, registers one batched lookup each for shops, media and prices, and lets the caller
 * read the results back by key inside blockingGet. The map-returning methods build the matching
 * list first and then index it by response id.
 */
package org.mideto.ecommerce.controller.decorator;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ecommerce.response.SetProductResponse;
import org.mideto.ecommerce.response.UpsellProductResponse;
import org.mideto.ecommerce.service.ProductPriceService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyMaps.newHashMap;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class ProductModelDecorator {

    private final MediaService mediaService;
    private final ProductPriceService productPriceService;
    private final ShopService shopService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    public ProductResponse decorate(
        ProductModel model,
        ProductCurrencyModel baseCurrency
    ) {
        // Only positive icon and banner ids are collected, so a non-positive image id is never
        // sent to the media service. Unlike decorateBegin, this method still calls the media
        // service when both ids are non-positive and the set is empty.
        Set<Long> mediaIds = new HashSet<>();
        long iconImageId = model.getIconImageId();
        if (iconImageId > 0) {
            mediaIds.add(iconImageId);
        }
        long bannerImageId = model.getBannerImageId();
        if (bannerImageId > 0) {
            mediaIds.add(bannerImageId);
        }
        // The keys "mediaMap", "price" and "shop" registered here must match the keys read back in
        // mapBegin; renaming one without the other breaks that read.
        return Reactive.multiple()
            .register(
                "mediaMap",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "price",
                () -> productPriceService.getProductPrice(
                    model.getId(),
                    baseCurrency.getId()
                )
            )
            .register(
                "shop",
                () -> shopService.getShopNameById(model.getShopId())
            )
            .mapBegin(values -> {
                Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
                // ZERO is passed as the fallback so a product with no price in the base currency
                // is still converted rather than failing.
                ProductPriceModel price = values.get(
                    "price",
                    ProductPriceModel.ZERO
                );
                // The icon and banner ids captured above are used as map keys, so they are the
                // same ids that were sent to the media lookup.
                return modelToResponseConverter.toResponse(
                    model,
                    values.get("shop"),
                    mediaMap.get(iconImageId),
                    mediaMap.get(bannerImageId),
                    price,
                    baseCurrency
                );
            }).blockingGet();
    }

    /**
     * Page variant: one batched set of lookups is made for all items on the page, and page.map
     * then converts each item with the shared maps.
     */
    public PaginationModel<ProductResponse> decorate(
        PaginationModel<ProductModel> page,
        ProductCurrencyModel baseCurrency
    ) {
        return decorateBegin(page.getItems(), baseCurrency.getId())
            .blockingGet(values -> {
                Map<Long, ShopNameModel> shopMap = values.get("shopMap");
                Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
                Map<Long, ProductPriceModel> productPriceMap = values.get(
                    "productPriceMap"
                );
                // Shop and media entries are read with plain get, so a missing shop or image
                // reaches the converter as null; only the price has a non-null default.
                return page.map(it -> {
                    ProductPriceModel productPrice =
                        productPriceMap.getOrDefault(
                            it.getId(),
                            ProductPriceModel.ZERO
                        );
                    return modelToResponseConverter.toResponse(
                        it,
                        shopMap.get(it.getShopId()),
                        mediaMap.get(it.getIconImageId()),
                        mediaMap.get(it.getBannerImageId()),
                        productPrice,
                        baseCurrency
                    );
                });
            });
    }

    /**
     * List variant with the same lookups as the page variant; newArrayList converts the models in
     * input order, giving one response per model.
     */
    public List<ProductResponse> decorate(
        List<ProductModel> models,
        ProductCurrencyModel baseCurrency
    ) {
        return decorateBegin(models, baseCurrency.getId())
            .blockingGet(values -> {
                Map<Long, ShopNameModel> shopMap = values.get("shopMap");
                Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
                Map<Long, ProductPriceModel> productPriceMap = values.get(
                    "productPriceMap"
                );
                return newArrayList(models, it -> {
                    ProductPriceModel productPrice =
                        productPriceMap.getOrDefault(
                            it.getId(),
                            ProductPriceModel.ZERO
                        );
                    return modelToResponseConverter.toResponse(
                        it,
                        shopMap.get(it.getShopId()),
                        mediaMap.get(it.getIconImageId()),
                        mediaMap.get(it.getBannerImageId()),
                        productPrice,
                        baseCurrency
                    );
                });
            });
    }

    /**
     * Takes the currency id and format directly instead of a currency model. A product missing
     * from displayOrderByProductIdB gets display order 0.
     */
    public List<SetProductResponse> decorateToSetProductResponses(
        List<ProductModel> products,
        Map<Long, Integer> displayOrderByProductIdB,
        long baseCurrencyId,
        String baseCurrencyFormat
    ) {
        return decorateBegin(products, baseCurrencyId).blockingGet(values -> {
            Map<Long, ShopNameModel> shopMap = values.get("shopMap");
            Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
            Map<Long, ProductPriceModel> productPriceMap = values.get("productPriceMap");
            return newArrayList(products, it -> {
                ProductPriceModel price = productPriceMap.getOrDefault(it.getId(), ProductPriceModel.ZERO);
                return modelToResponseConverter.toSetProductResponse(
                    it,
                    shopMap.get(it.getShopId()),
                    mediaMap.get(it.getIconImageId()),
                    mediaMap.get(it.getBannerImageId()),
                    price,
                    displayOrderByProductIdB.getOrDefault(it.getId(), 0),
                    baseCurrencyFormat
                );
            });
        });
    }

    /**
     * Indexes the responses from the list decorate by product id.
     */
    public Map<Long, ProductResponse> decorateToProductResponseMap(
        List<ProductModel> products,
        ProductCurrencyModel baseCurrency
    ) {
        return newHashMap(
            decorate(products, baseCurrency),
            ProductResponse::getId
        );
    }

    /**
     * Indexes the set-product responses from decorateToSetProductResponses by id.
     */
    public Map<Long, SetProductResponse> decorateToSetProductResponseMap(
        List<ProductModel> products,
        Map<Long, Integer> displayOrderByProductIdB,
        long baseCurrencyId,
        String baseCurrencyFormat
    ) {
        return newHashMap(
            decorateToSetProductResponses(
                products,
                displayOrderByProductIdB,
                baseCurrencyId,
                baseCurrencyFormat
            ),
            SetProductResponse::getId
        );
    }

    /**
     * A product with no entry in upsellProductByByUpsellProductId is converted with a freshly
     * built, empty UpsellProductModel instead of null.
     */
    public List<UpsellProductResponse> decorateToUpsellProductResponses(
        List<ProductModel> products,
        Map<Long, UpsellProductModel> upsellProductByByUpsellProductId,
        long baseCurrencyId,
        String baseCurrencyFormat
    ) {
        return decorateBegin(products, baseCurrencyId).blockingGet(values -> {
            Map<Long, ShopNameModel> shopMap = values.get("shopMap");
            Map<Long, MediaNameModel> mediaMap = values.get("mediaMap");
            Map<Long, ProductPriceModel> productPriceMap = values.get("productPriceMap");
            return newArrayList(products, it -> {
                ProductPriceModel price = productPriceMap.getOrDefault(it.getId(), ProductPriceModel.ZERO);
                return modelToResponseConverter.toUpsellProductResponse(
                    upsellProductByByUpsellProductId.getOrDefault(it.getId(), UpsellProductModel.builder().build()),
                    it,
                    shopMap.get(it.getShopId()),
                    mediaMap.get(it.getIconImageId()),
                    mediaMap.get(it.getBannerImageId()),
                    price,
                    baseCurrencyFormat
                );
            });
        });
    }

    /**
     * Indexes the upsell responses from decorateToUpsellProductResponses by id.
     */
    public Map<Long, UpsellProductResponse> decorateToUpsellProductResponseMap(
        List<ProductModel> products,
        Map<Long, UpsellProductModel> upsellProductByByUpsellProductId,
        long baseCurrencyId,
        String baseCurrencyFormat
    ) {
        return newHashMap(
            decorateToUpsellProductResponses(
                products,
                upsellProductByByUpsellProductId,
                baseCurrencyId,
                baseCurrencyFormat
            ),
            UpsellProductResponse::getId
        );
    }

    /**
     * Shared batch step for the multi-product methods. It returns the registered lookups without
     * resolving them, so each caller resolves them with blockingGet and reads "shopMap",
     * "mediaMap" and "productPriceMap". Example: products (shop 5, icon 10, banner 0) and (shop 5,
     * icon 11, banner 10) give shopIds {5} and mediaIds {10, 11}.
     */
    protected Reactive.Multiple decorateBegin(
        List<ProductModel> products,
        long baseCurrencyId
    ) {
        Set<Long> shopIds = products.stream()
            .map(ProductModel::getShopId)
            .filter(it -> it > 0)
            .collect(toSet());
        // Each product adds both its icon and banner id. After filtering out non-positive ids, the
        // set removes duplicates shared across products.
        Set<Long> mediaIds = products.stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(toSet());
        // Product ids keep input order and duplicates; only shop and media ids are turned into
        // sets.
        List<Long> productIds = newArrayList(products, ProductModel::getId);

        return Reactive.multiple()
            .register(
                "shopMap",
                () -> shopService.getShopNameMapByIds(shopIds)
            )
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "productPriceMap",
                () -> productPriceService.getProductPriceMap(
                    productIds,
                    baseCurrencyId
                )
            );
    }
}
