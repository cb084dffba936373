/*
 * Builds web order responses by gathering everything an order refers to and passing it to the
 * model-to-response converter. For one order, it loads the order lines and their products, then
 * collects the ids they refer to: media, shops, colors, sizes, materials and price keys. Each
 * group is fetched through a named Reactive lookup, and the call blocks until the converter
 * produces the details response. For a page of orders, it loads only each order's first product,
 * that product's images and the orders' currencies, then maps every item to a summary response.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.service.ProductSizeService;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.response.WebOrderDetailsResponse;
import org.mideto.ecommerce.web.response.WebOrderResponse;
import org.mideto.ecommerce.web.service.WebOrderProductService;
import org.mideto.ecommerce.web.service.WebOrderRecipientService;
import org.mideto.ecommerce.web.service.WebProductColorService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebProductMaterialService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebProductSizeColorPriceService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ecommerce.web.service.WebVoucherService;
import org.mideto.ecommerce.web.service.WebVoucherUsageHistoryService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;
import org.mideto.ezyplatform.web.service.WebMediaService;
import org.mideto.ezyplatform.web.service.WebUserService;

@EzySingleton
public class WebOrderModelDecorator {

    private final WebMediaService mediaService;
    private final WebOrderProductService orderProductService;
    private final WebOrderRecipientService orderRecipientService;
    private final WebProductService productService;
    private final WebProductColorService productColorService;
    private final WebProductCurrencyService productCurrencyService;
    private final WebProductMaterialService productMaterialService;
    private final WebProductSizeColorPriceService productSizeColorPriceService;
    private final ProductSizeService productSizeService;
    private final WebShopService shopService;
    private final WebUserService userService;
    private final WebVoucherService voucherService;
    private final WebVoucherUsageHistoryService voucherUsageHistoryService;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Every collaborator is supplied through this constructor and kept in a final field. The
     * decorator holds no other state, so one shared instance serves all calls.
     */
    public WebOrderModelDecorator(
        WebMediaService mediaService,
        WebOrderProductService orderProductService,
        WebOrderRecipientService orderRecipientService,
        WebProductService productService,
        WebProductColorService productColorService,
        WebProductCurrencyService productCurrencyService,
        WebProductMaterialService productMaterialService,
        WebProductSizeColorPriceService productSizeColorPriceService,
        ProductSizeService productSizeService,
        WebShopService shopService,
        WebUserService userService,
        WebVoucherService voucherService,
        WebVoucherUsageHistoryService voucherUsageHistoryService,
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.mediaService = mediaService;
        this.orderProductService = orderProductService;
        this.orderRecipientService = orderRecipientService;
        this.productService = productService;
        this.productColorService = productColorService;
        this.productCurrencyService = productCurrencyService;
        this.productMaterialService = productMaterialService;
        this.productSizeColorPriceService = productSizeColorPriceService;
        this.productSizeService = productSizeService;
        this.shopService = shopService;
        this.userService = userService;
        this.voucherService = voucherService;
        this.voucherUsageHistoryService = voucherUsageHistoryService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * The currency comes from the caller, and this method never reads the order's own currency id.
     * Its id selects which prices are looked up, and the model is handed on to the converter.
     */
    public WebOrderDetailsResponse decorate(
        final OrderModel model,
        final ProductCurrencyModel currency
    ) {
        long creatorUserId = model.getCreatorUserId();
        // The invoice image and every product's icon and banner share one set, so each image is
        // requested once even when several products use it. An invoice image id of zero or less is
        // skipped.
        Set<Long> mediaIds = new HashSet<>();
        long invoiceImageId = model.getInvoiceImageId();
        if (invoiceImageId > 0L) {
            mediaIds.add(invoiceImageId);
        }
        long orderId = model.getId();
        // One product id per order line, duplicates included. The resulting map is keyed by
        // product id.
        List<OrderProductModel> orderProducts = orderProductService
            .getOrderProductsByOrderId(orderId);
        List<Long> productIds = EzyLists.newArrayList(
            orderProducts,
            OrderProductModel::getProductId
        );
        Map<Long, ProductModel> productMap = productService
            .getProductMapByIds(productIds);

        // Example: products with icon 5 and banner 0, and icon 5 and banner 7, add {5, 7} to the
        // set.
        mediaIds.addAll(productMap.values().stream()
            .flatMap(
                it -> Stream.of(
                    it.getIconImageId(),
                    it.getBannerImageId()
                )
            )
            .filter(it -> it > 0)
            .collect(Collectors.toSet())
        );

        // Shop ids come from the loaded products, while color, size and material ids come from the
        // order lines themselves. Each set drops ids of zero or less, so lines with colors 3, 3
        // and 0 give the color set {3}.
        Set<Long> shopIds = productMap.values().stream()
            .map(ProductModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productColorIds = orderProducts.stream()
            .map(OrderProductModel::getProductColorId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productSizeIds = orderProducts.stream()
            .map(OrderProductModel::getProductSizeId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productMaterialIds = orderProducts.stream()
            .map(OrderProductModel::getProductMaterialId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Unlike the sets above, this keeps one key per order line with its ids unfiltered, so a
        // line without a color still yields a key holding that zero. The price lookup receives
        // these keys together with the requested currency id.
        List<ProductSizeColorKey> productSizeColorKeys = orderProducts.stream()
            .map(it -> new ProductSizeColorKey(
                it.getProductId(),
                it.getProductSizeId(),
                it.getProductColorId(),
                it.getProductMaterialId()
            ))
            .collect(Collectors.toList());

        // Loaded before the Reactive block because the voucher lookup needs its voucher id and the
        // converter needs the history itself. When it is null, no voucher is looked up and null is
        // passed on for both.
        VoucherUsageHistoryModel voucherUsageHistory = voucherUsageHistoryService
            .getUsedVoucherUsageHistoryOrderId(orderId);

        // Each register call names a lookup, and those names are the keys read back from the
        // RxValueMap in mapBegin. Renaming only one side leaves the converter without that value.
        // The creator, shop and media lookups return null or an empty map without calling a
        // service when there is nothing to fetch. The color, size and material services are called
        // even with empty sets.
        return Reactive.multiple()
            .register("creatorUser", () -> creatorUserId <= 0
                ? null
                : userService.getUsernameById(creatorUserId)
            )
            .register("shopMap", () -> shopIds.isEmpty()
                ? Collections.emptyMap()
                : shopService.getShopNameMapByIds(shopIds)
            )
            .register("mediaMap", () -> mediaIds.isEmpty()
                ? Collections.emptyMap()
                : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register("productColorById", () ->
                productColorService.getProductColorMapByIds(productColorIds)
            )
            .register("productSizeById", () ->
                productSizeService.getProductSizeMapByIds(productSizeIds)
            )
            .register("productMaterialById", () ->
                productMaterialService.getProductMaterialMapByIds(productMaterialIds)
            )
            .register("productPriceMap", () -> productSizeColorPriceService
                .getPriceMapByProductSizeColorPriceByKeysOrDefault(
                    productSizeColorKeys,
                    currency.getId()
                )
            )
            .register("orderRecipient", () -> orderRecipientService.getOrderRecipientById(orderId))
            .register("voucher", () -> voucherUsageHistory != null
                ? voucherService.getVoucherById(voucherUsageHistory.getVoucherId())
                : null
            )
            .mapBegin(given -> {
                // The argument holds each registered result under its name. The order, its lines,
                // the products, the voucher history and the currency come straight from the
                // enclosing method instead. blockingGet makes the caller wait until this mapping
                // has produced the response.
                RxValueMap map = (RxValueMap) given;
                return modelToResponseConverter.toOrderDetailsResponse(
                    model,
                    orderProducts,
                    productMap,
                    map.get("shopMap"),
                    map.get("mediaMap"),
                    map.get("productColorById"),
                    map.get("productSizeById"),
                    map.get("productMaterialById"),
                    map.get("productPriceMap"),
                    (OrderRecipientModel) map.get("orderRecipient"),
                    (VoucherModel) map.get("voucher"),
                    voucherUsageHistory,
                    currency
                );
            })
            .blockingGet();
    }

    /**
     * Each order in the page is summarised by its first product and that product's images,
     * together with the order's own currency model.
     */
    public PaginationModel<WebOrderResponse> decorate(
        PaginationModel<OrderModel> pagination
    ) {
        List<OrderModel> models = pagination.getItems();
        // Orders with a currency id of zero or less are left out of the currency lookup, so they
        // fall back to the default currency below.
        Set<Long> currencyIds = models.stream()
            .map(OrderModel::getCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        List<Long> orderIds = EzyLists.newArrayList(
            models,
            OrderModel::getId
        );

        // Keyed by order id. An order with no entry here gets a null first product and null images
        // in its response.
        Map<Long, OrderProductModel> firstOrderProductMap = orderProductService
            .getFirstOrderProductMapByOrderIds(orderIds);

        // Not filtered like the other id sets. The set removes duplicates when several orders
        // start with the same product.
        Set<Long> productIds = firstOrderProductMap.values().stream()
            .map(OrderProductModel::getProductId)
            .collect(Collectors.toSet());
        Map<Long, ProductModel> firstProductMap = productService
            .getProductMapByIds(productIds);
        Set<Long> mediaIds = firstProductMap.values().stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Fetched once per page and used for any order whose currency id is not a key in
        // currencyMap.
        ProductCurrencyModel defaultCurrency = productCurrencyService
            .getDefaultCurrency();

        // Only media and currencies go through Reactive here. This blockingGet takes the mapping
        // function directly and waits for its result.
        return Reactive.multiple()
            .register("mediaMap", () -> mediaIds.isEmpty()
                ? Collections.emptyMap()
                : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register("currencyMap", () -> currencyIds.isEmpty()
                ? Collections.emptyMap()
                : productCurrencyService.getCurrencyMapByIds(currencyIds)
            )
            .blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, MediaNameModel> mediaMap = map.get("mediaMap");
                Map<Long, ProductCurrencyModel> currencyMap =
                    map.get("currencyMap");

                // pagination.map converts each item into a WebOrderResponse, which gives the
                // PaginationModel<WebOrderResponse> this method returns.
                return pagination.map(it -> {
                    OrderProductModel firstOrderProduct = firstOrderProductMap
                        .get(it.getId());
                    ProductModel firstProduct = firstOrderProduct == null
                        ? null
                        : firstProductMap.get(firstOrderProduct.getProductId());
                    MediaNameModel iconImage = null;
                    MediaNameModel bannerImage = null;
                    if (firstProduct != null) {
                        // An image id of zero or less was filtered out of mediaIds, so mediaMap
                        // has no entry for it and that image stays null.
                        iconImage = mediaMap.get(firstProduct.getIconImageId());
                        bannerImage = mediaMap.get(firstProduct.getBannerImageId());
                    }
                    // Example: an order with currency id 0, or with an id absent from currencyMap,
                    // is converted with defaultCurrency. One with id 2 present in the map uses
                    // that entry.
                    return modelToResponseConverter.toOrderResponse(
                        it,
                        firstProduct,
                        iconImage,
                        bannerImage,
                        currencyMap.getOrDefault(
                            it.getCurrencyId(),
                            defaultCurrency
                        )
                    );
                });
            });
    }
}
