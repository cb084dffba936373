/*
 * Builds shopping cart responses from a cart model, either a full response with product details or
 * a simple one carrying prices and fees. The full variant loads shop names directly, then collects
 * media, color, size, material, delivery and price data through keyed Reactive.multiple() lookups.
 * mapBegin passes the gathered map to the converter, and blockingGet returns that result. The
 * simple variant fetches only price values by product-size-color key and currency.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.response.ShoppingCartResponse;
import org.mideto.ecommerce.response.SimpleShoppingCartResponse;
import org.mideto.ecommerce.service.DeliverableProductService;
import org.mideto.ecommerce.service.ProductColorService;
import org.mideto.ecommerce.service.ProductMaterialService;
import org.mideto.ecommerce.service.ProductSizeColorPriceService;
import org.mideto.ecommerce.service.ProductSizeService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;

@AllArgsConstructor
public class ShoppingCartModelDecorator {

    private final DeliverableProductService deliverableProductService;
    private final MediaService mediaService;
    private final ProductColorService productColorService;
    private final ProductMaterialService productMaterialService;
    private final ProductSizeService productSizeService;
    private final ProductSizeColorPriceService productSizeColorPriceService;
    private final ShopService shopService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The currency both selects which prices are fetched and is handed to the converter for
     * formatting the response.
     */
    public ShoppingCartResponse decorate(
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency
    ) {
        List<ShoppingCartProductModel> shoppingCartProducts =
            shoppingCart.getProducts();
        // Products are taken from every cart line in order, so a product in two lines appears
        // twice here.
        List<ProductModel> products = shoppingCartProducts
            .stream()
            .map(ShoppingCartProductModel::getProduct)
            .collect(Collectors.toList());
        Set<Long> shopIds = products
            .stream()
            .map(ProductModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Shop names are loaded synchronously before the other lookups are registered, and the map
        // is captured by the converter lambda below.
        Map<Long, ShopNameModel> shopNameMap = shopService.getShopNameMapByIds(
            shopIds
        );
        // Icon and banner ids of all products are pooled into one set; non-positive ids are
        // dropped so only real media are requested.
        Set<Long> mediaIds = products
            .stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        List<Long> productIds = EzyLists.newArrayList(
            products,
            ProductModel::getId
        );
        // Color, size and material ids are collected per cart line, not per product, because one
        // product can appear in several variants.
        Set<Long> productColorIds = shoppingCartProducts
            .stream()
            .map(ShoppingCartProductModel::getProductColorId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productSizeIds = shoppingCartProducts
            .stream()
            .map(ShoppingCartProductModel::getProductSizeId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productMaterialIds = shoppingCartProducts
            .stream()
            .map(ShoppingCartProductModel::getProductMaterialId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // One key per cart line, duplicates kept, combining product id with the chosen size, color
        // and material ids; non-positive ids are not filtered here, so the key mirrors the line
        // exactly. It assumes every line has a product, since getProduct().getId() is called
        // directly.
        List<ProductSizeColorKey> productSizeColorKeys = shoppingCartProducts
            .stream()
            .map(it -> new ProductSizeColorKey(
                it.getProduct().getId(),
                it.getProductSizeId(),
                it.getProductColorId(),
                it.getProductMaterialId()
            ))
            .collect(Collectors.toList());
        // The media lookup is skipped when no positive ids were found, giving an empty map instead
        // of a service call.
        return Reactive.multiple()
            .register("mediaMap", () ->
                mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register("productPriceMap", () ->
                productSizeColorPriceService
                    .getPriceMapByProductSizeColorPriceByKeysOrDefault(
                        productSizeColorKeys,
                        currency.getId()
                    )
            )
            .register("productColorById", () ->
                productColorService.getProductColorMapByIds(
                    productColorIds
                )
            )
            .register("productSizeById", () ->
                productSizeService.getProductSizeMapByIds(
                    productSizeIds
                )
            )
            .register("productMaterialById", () ->
                productMaterialService.getProductMaterialMapByIds(
                    productMaterialIds
                )
            )
            .register("deliverableProductMap", () ->
                deliverableProductService.getDeliverableMapByProductIds(
                    productIds
                )
            )
            .mapBegin(map -> modelToResponseConverter.toResponse(
                shoppingCart,
                shopNameMap,
                map.get("mediaMap"),
                map.get("productColorById"),
                map.get("productSizeById"),
                map.get("productMaterialById"),
                map.get("productPriceMap"),
                map.get("deliverableProductMap"),
                currency
            ))
            .blockingGet();
    }

    /**
     * Produces a lighter response: totalFee and discountAmount are passed through unchanged, and
     * the only lookup is price values for the cart's lines in the given currency.
     */
    public SimpleShoppingCartResponse decorateToShoppingCartResponse(
        ShoppingCartModel shoppingCart,
        BigDecimal totalFee,
        BigDecimal discountAmount,
        ProductCurrencyModel currency
    ) {
        List<ShoppingCartProductModel> shoppingCartProducts =
            shoppingCart.getProducts();
        // Keys are built the same way as in decorate, so a cart line maps to the same price key in
        // both responses.
        List<ProductSizeColorKey> productSizeColorKeys = shoppingCartProducts
            .stream()
            .map(it -> new ProductSizeColorKey(
                it.getProduct().getId(),
                it.getProductSizeId(),
                it.getProductColorId(),
                it.getProductMaterialId()
            ))
            .collect(Collectors.toList());
        long currencyId = currency.getId();
        Map<ProductSizeColorKey, BigDecimal> productPriceValueMap =
            productSizeColorPriceService
                .getPriceValueMapByProductSizeColorPriceByKeysOrDefault(
                    productSizeColorKeys,
                    currencyId
                );
        // Unlike decorate, this runs synchronously with no Reactive step, since only one lookup is
        // needed.
        return modelToResponseConverter.toSimpleShoppingCartResponse(
            shoppingCart,
            totalFee,
            discountAmount,
            productPriceValueMap,
            currency
        );
    }
}
