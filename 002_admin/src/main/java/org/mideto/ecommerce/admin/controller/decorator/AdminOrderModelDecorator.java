/*
 * Builds admin order responses: one detailed response for a single order, and a page of summary
 * responses for a list of orders. Each method first collects ids on the calling thread from the
 * orders, their order products and products, skipping ids of zero or less. It then registers named
 * lookups with Reactive.multiple and blocks for the combined RxValueMap. A final lambda reads each
 * result back by name and hands it to the converter. Every key read in that lambda must match a
 * registered key, or the lookup yields null.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminOrderResponse;
import org.mideto.ecommerce.admin.service.AdminOrderProductService;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminDataMetaService;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

/**
 * Lombok builds a constructor over all the final fields below, and the singleton is created
 * through it.
 */
@EzySingleton
@AllArgsConstructor
public class AdminOrderModelDecorator {

    private final AdminAdminService adminService;
    private final AdminDataMetaService dataMetaService;
    private final AdminMediaService mediaService;
    private final AdminOrderProductService orderProductService;
    private final AdminProductService productService;
    private final AdminProductColorService productColorService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductMaterialService productMaterialService;
    private final AdminProductPriceService productPriceService;
    private final AdminProductSizeService productSizeService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    @SuppressWarnings("unchecked")
    public AdminOrderDetailsResponse decorate(OrderModel model) {
        // Only positive admin ids are collected, because zero means the order has no creator or
        // approver admin; when one admin both created and approved the order, the set holds a
        // single id.
        Set<Long> adminIds = new HashSet<>();
        long creatorAdminId = model.getCreatorAdminId();
        if (creatorAdminId > 0L) {
            adminIds.add(creatorAdminId);
        }
        long approverAdminId = model.getApproverAdminId();
        if (approverAdminId > 0L) {
            adminIds.add(approverAdminId);
        }

        // Starts with the invoice image, and the product icon and banner ids are added below, so
        // one media lookup serves both.
        Set<Long> mediaIds = new HashSet<>();
        long invoiceImageId = model.getInvoiceImageId();
        if (invoiceImageId > 0) {
            mediaIds.add(invoiceImageId);
        }

        long orderId = model.getId();
        // Loaded before the reactive block, because product, shop, media, color, size and material
        // ids are all derived from these order products.
        List<OrderProductModel> orderProducts =
            orderProductService.getOrderProductsByOrderId(orderId);
        // A list rather than a set, so an order with two lines for the same product repeats that
        // product id here.
        List<Long> productIds =
            EzyLists.newArrayList(orderProducts, OrderProductModel::getProductId);
        Map<Long, ProductModel> productMap =
            productService.getProductMapByIds(productIds);
        mediaIds.addAll(
            productMap.values().stream()
                .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
                .filter(it -> it > 0)
                .collect(Collectors.toSet())
        );
        Set<Long> shopIds =
            productMap.values().stream()
                .map(ProductModel::getShopId)
                .filter(it -> it > 0)
                .collect(Collectors.toSet());

        // Resolved synchronously, because the productPriceMap lookup below reads currency.getId().
        ProductCurrencyModel currency =
            productCurrencyService.getCurrencyByIdOrDefault(model.getCurrencyId());
        // Unlike the admin, shop and media ids, this set and the size and material sets below are
        // passed to their services even when empty.
        Set<Long> productColorIds =
            orderProducts.stream()
                .map(OrderProductModel::getProductColorId)
                .filter(it -> it > 0)
                .collect(Collectors.toSet());
        Set<Long> productSizeIds =
            orderProducts.stream()
                .map(OrderProductModel::getProductSizeId)
                .filter(it -> it > 0)
                .collect(Collectors.toSet());
        Set<Long> productMaterialIds =
            orderProducts.stream()
                .map(OrderProductModel::getProductMaterialId)
                .filter(it -> it > 0)
                .collect(Collectors.toSet());

        // A creator user id of zero or less registers a null value for creatorUser, which reaches
        // the converter as a null user.
        long creatorUserId = model.getCreatorUserId();
        // The cast is unchecked because the chain returns the mapped value as Object; the mapping
        // lambda runs only after all registered lookups have produced results.
        return (AdminOrderDetailsResponse) Reactive.multiple()
            .register(
                "creatorUser",
                () -> creatorUserId <= 0
                    ? null
                    : userService.getUsernameById(creatorUserId)
            )
            .register(
                "adminMap",
                () -> adminIds.isEmpty()
                    ? Collections.emptyMap()
                    : adminService.getAdminNameMapByIds(adminIds)
            )
            .register(
                "shopMap",
                () -> shopIds.isEmpty()
                    ? Collections.emptyMap()
                    : shopService.getShopNameMapByIds(shopIds)
            )
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "productColorById",
                () -> productColorService.getProductColorMapByIds(productColorIds)
            )
            .register(
                "productSizeById",
                () -> productSizeService.getProductSizeMapByIds(productSizeIds)
            )
            .register(
                "productMaterialById",
                () -> productMaterialService.getProductMaterialMapByIds(productMaterialIds)
            )
            .register(
                "productPriceMap",
                () -> productPriceService.getProductPriceMap(productIds, currency.getId())
            )
            .register(
                "metadata",
                () -> dataMetaService.getDataMetaValues("ecommerce_orders", orderId)
            )
            .register(
                "metadataText",
                () -> dataMetaService.getDataMetaTextValues("ecommerce_orders", orderId)
            )
            .mapBegin(input -> {
                RxValueMap map = (RxValueMap) input;
                // Trace: creatorAdminId 0 and approverAdminId 5 give adminIds {5}, so adminMap
                // holds only 5 and get(0) returns null for the creator admin.
                Map<Long, AdminNameModel> adminMap =
                    (Map<Long, AdminNameModel>) map.get("adminMap");
                // Copies the plain metadata into a new map so that text metadata can be merged in.
                // Text values are applied second, so they win on any key present in both.
                Map<String, String> metadata = new HashMap<>(
                    (Map<String, String>) map.get("metadata")
                );
                metadata.putAll(
                    (Map<String, String>) map.get("metadataText")
                );
                // The raw Map casts pass the looked-up maps to the converter without generic
                // checks; a wrong key or value type shows up only when the converter reads them.
                return modelToResponseConverter.toOrderDetailsResponse(
                    model,
                    (UserNameModel) map.get("creatorUser"),
                    adminMap.get(model.getCreatorAdminId()),
                    adminMap.get(model.getApproverAdminId()),
                    orderProducts,
                    productMap,
                    (Map) map.get("shopMap"),
                    (Map) map.get("mediaMap"),
                    (Map) map.get("productColorById"),
                    (Map) map.get("productSizeById"),
                    (Map) map.get("productMaterialById"),
                    metadata,
                    (Map) map.get("productPriceMap"),
                    currency
                );
            })
            .blockingGet();
    }

    /**
     * Unlike the single-order method, each order is shown only through its first order product,
     * which supplies the representative product and its images.
     */
    @SuppressWarnings("unchecked")
    public PaginationModel<AdminOrderResponse> decorate(PaginationModel<OrderModel> pagination) {
        List<OrderModel> models = pagination.getItems();
        Set<Long> userIds = models.stream()
            .map(OrderModel::getCreatorUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Creator and approver admins of every order on the page share one set, so one lookup
        // covers them all.
        Set<Long> adminIds = models.stream()
            .flatMap(it -> Stream.of(it.getCreatorAdminId(), it.getApproverAdminId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Currency ids of zero or less are left out, and those orders fall back to the default
        // currency below.
        Set<Long> currencyIds = models.stream()
            .map(OrderModel::getCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        List<Long> orderIds =
            EzyLists.newArrayList(models, OrderModel::getId);
        // Keyed by order id; an order with no order products has no entry, so its first product is
        // null further down.
        Map<Long, OrderProductModel> firstOrderProductMap =
            orderProductService.getFirstOrderProductMapByOrderIds(orderIds);
        // Unlike the other id sets, these product ids are not filtered for positive values.
        Set<Long> productIds = firstOrderProductMap.values().stream()
            .map(OrderProductModel::getProductId)
            .collect(Collectors.toSet());
        Map<Long, ProductModel> firstProductMap =
            productService.getProductMapByIds(productIds);
        Set<Long> mediaIds = firstProductMap.values().stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Fetched once for the whole page and used whenever an order's currency is not in
        // currencyMap.
        ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();

        // Here blockingGet takes the mapper directly, whereas the single-order method maps through
        // mapBegin before blocking.
        return (PaginationModel<AdminOrderResponse>) Reactive.multiple()
            .register(
                "userMap",
                () -> userIds.isEmpty()
                    ? Collections.emptyMap()
                    : userService.getUsernameMapByIds(userIds)
            )
            .register(
                "adminMap",
                () -> adminIds.isEmpty()
                    ? Collections.emptyMap()
                    : adminService.getAdminNameMapByIds(adminIds)
            )
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "currencyMap",
                () -> currencyIds.isEmpty()
                    ? Collections.emptyMap()
                    : productCurrencyService.getCurrencyMapByIds(currencyIds)
            )
            .blockingGet(
                input -> {
                    RxValueMap map = (RxValueMap) input;
                    Map<Long, UserNameModel> userMap =
                        (Map<Long, UserNameModel>) map.get("userMap");
                    Map<Long, AdminNameModel> adminMap =
                        (Map<Long, AdminNameModel>) map.get("adminMap");
                    Map<Long, MediaNameModel> mediaMap =
                        (Map<Long, MediaNameModel>) map.get("mediaMap");
                    Map<Long, ProductCurrencyModel> currencyMap =
                        (Map<Long, ProductCurrencyModel>) map.get("currencyMap");
                    // Only the items are converted; each order is mapped with the shared maps read
                    // once above.
                    return pagination.map(it -> {
                        OrderProductModel firstOrderProduct = firstOrderProductMap.get(it.getId());
                        // Trace: order 12 with first order product for product 40 gives
                        // firstProduct = firstProductMap.get(40), or null if that product was not
                        // returned.
                        ProductModel firstProduct = firstOrderProduct == null
                            ? null
                            : firstProductMap.get(firstOrderProduct.getProductId());
                        MediaNameModel iconImage = null;
                        MediaNameModel bannerImage = null;
                        if (firstProduct != null) {
                            // Image ids of zero or less were never fetched, so these gets return
                            // null for products without an icon or banner.
                            iconImage = mediaMap.get(firstProduct.getIconImageId());
                            bannerImage = mediaMap.get(firstProduct.getBannerImageId());
                        }
                        // Trace: an order with currencyId 0 was excluded from currencyIds, so
                        // getOrDefault returns defaultCurrency; an order with currencyId 3 gets
                        // entry 3 if the lookup returned it.
                        return modelToResponseConverter.toOrderResponse(
                            it,
                            userMap.get(it.getCreatorUserId()),
                            adminMap.get(it.getCreatorAdminId()),
                            adminMap.get(it.getApproverAdminId()),
                            firstProduct,
                            iconImage,
                            bannerImage,
                            currencyMap.getOrDefault(it.getCurrencyId(), defaultCurrency)
                        );
                    });
                }
            );
    }
}
