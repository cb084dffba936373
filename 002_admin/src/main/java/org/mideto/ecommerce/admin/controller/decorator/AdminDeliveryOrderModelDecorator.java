/*
 * Turns delivery order models into admin responses in three shapes: a page of list rows with
 * recipient and products, a plain list with source warehouse and products, and one detailed view.
 * Each method first gathers the ids it needs from the models and resolves them into maps with
 * direct service calls. It then registers the remaining lookups with Reactive.multiple(), blocks
 * until they are done, and reads each result back from the RxValueMap by the key it was registered
 * under. The two list methods link products to delivery orders in the same way: delivery order,
 * then order product ids, then product ids, then products. Missing related records are replaced
 * with empty or code-named defaults, so the converter always receives an object.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderProductService;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminOrderProductService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.service.DeliveryService;
import org.mideto.ezyplatform.admin.service.AdminDataMetaService;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.util.Collections.emptyList;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

/**
 * Singleton bean that only reads; every dependency is final and passed in through the generated
 * all-args constructor, so the decorator holds no state between calls.
 */
@EzySingleton
@AllArgsConstructor
public class AdminDeliveryOrderModelDecorator {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminCountryService countryService;
    private final AdminDataMetaService dataMetaService;
    private final AdminDeliveryServiceSettingService deliveryServiceSettingService;
    private final AdminDeliveryOrderProductService deliveryOrderProductService;
    private final AdminDistrictService districtService;
    private final AdminOrderService orderService;
    private final AdminOrderProductService orderProductService;
    private final AdminOrderRecipientService orderRecipientService;
    private final AdminMediaService mediaService;
    private final AdminProductService productService;
    private final AdminProvinceService provinceService;
    private final AdminProductColorService productColorService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductMaterialService productMaterialService;
    private final AdminProductPriceService productPriceService;
    private final AdminProductSizeService productSizeService;
    private final AdminShopService shopService;
    private final AdminShopWarehouseService warehouseService;
    private final AdminWardService wardService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Builds the paged admin list. Each delivery order is joined with its order's recipient, its
     * delivery service and setting, and the products it ships. The pagination wrapper is kept and
     * only its items are converted.
     */
    public PaginationModel<AdminDeliveryOrderRecipientResponse> decorate(
        PaginationModel<DeliveryOrderModel> pagination
    ) {
        List<DeliveryOrderModel> models = pagination.getItems();
        // Order ids of 0 or below mean "no order" and are left out, so the recipient lookup is
        // never asked for them.
        Set<Long> orderIds = models.stream()
            .map(DeliveryOrderModel::getOrderId)
            .filter(it -> it > 0)
            .collect(toSet());
        // Null service codes are dropped before the setting lookup; rows with a null code fall
        // through to the default setting built below.
        Set<String> deliveryServiceCodes = models.stream()
            .map(DeliveryOrderModel::getDeliveryServiceCode)
            .filter(Objects::nonNull)
            .collect(toSet());
        List<Long> deliveryOrderIds = newArrayList(models, DeliveryOrderModel::getId);
        // Map from delivery order id to the order product ids it contains; a delivery order with
        // no products may have no entry at all.
        Map<Long, Set<Long>> orderProductIdsMapDeliveryOrderIds =
            deliveryOrderProductService.getOrderProductIdsMapByDeliveryOrderIds(deliveryOrderIds);
        Set<Long> orderProductIds = orderProductIdsMapDeliveryOrderIds.values().stream()
            .flatMap(Set::stream)
            .collect(toSet());
        // Order product id to product id, then product id to product; the products are fetched in
        // one batch for the whole page.
        Map<Long, Long> productIdByOrderProductIds =
            orderProductService.getProductIdMapByIds(orderProductIds);
        Map<Long, ProductModel> productById =
            productService.getProductMapByIds(productIdByOrderProductIds.values());
        // Resolves each delivery order's order product ids to products and drops any id that has
        // no product id or no product. For example, order 7 with order products {11, 12}, where 11
        // maps to product 5 and 12 has no mapping, gets [product 5].
        Map<Long, List<ProductModel>> productsMapDeliveryOrderIds =
            orderProductIdsMapDeliveryOrderIds.entrySet()
                .stream()
                .collect(
                    toMap(
                        Entry::getKey,
                        it -> it.getValue().stream()
                            .map(productIdByOrderProductIds::get)
                            .filter(Objects::nonNull)
                            .map(productById::get)
                            .filter(Objects::nonNull)
                            .collect(toList())
                    )
                );
        // Recipients are fetched by order id, because a recipient is stored under the id of its
        // order. The settings are fetched by service code; both results are read back by these key
        // names.
        return Reactive.multiple()
            .register(
                "recipientById",
                () -> orderRecipientService.getOrderRecipientMapByIds(orderIds)
            )
            .register(
                "deliveryServiceSettingByCode",
                () -> deliveryServiceSettingService
                    .getDeliveryServiceSettingMapByCodes(deliveryServiceCodes)
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, OrderRecipientModel> recipientById = map.get("recipientById");
                Map<String, DeliveryServiceSettingModel> deliveryServiceSettingByCode =
                    map.get("deliveryServiceSettingByCode");
                // For a delivery order with no recipient, the converter gets an empty recipient.
                // With no stored setting it gets a setting whose code and name are both the raw
                // service code, so the row still shows a label. Rows with no linked products get
                // an empty list.
                return pagination.map(it -> {
                    String deliveryServiceCode = it.getDeliveryServiceCode();
                    return modelToResponseConverter.toResponse(
                        it,
                        recipientById.getOrDefault(
                            it.getOrderId(),
                            OrderRecipientModel.builder().build()
                        ),
                        deliveryServiceManager.getDeliveryServiceByCode(deliveryServiceCode),
                        deliveryServiceSettingByCode.getOrDefault(
                            deliveryServiceCode,
                            DeliveryServiceSettingModel.builder()
                                .code(deliveryServiceCode)
                                .name(deliveryServiceCode)
                                .build()
                        ),
                        productsMapDeliveryOrderIds.getOrDefault(it.getId(), emptyList())
                    );
                });
            });
    }

    /**
     * Converts a plain list of delivery orders. Instead of the recipient, each row carries the
     * warehouse it ships from, and the product linking is the same as in the paged variant.
     */
    public List<AdminDeliveryOrderResponse> decorate(List<DeliveryOrderModel> models) {
        // Warehouse ids of 0 or below are skipped; such rows get an empty warehouse from the
        // default below.
        Set<Long> warehouseIds = models.stream()
            .map(DeliveryOrderModel::getFromWarehouseId)
            .filter(it -> it > 0)
            .collect(toSet());
        // Unlike the paged variant, the codes are passed to the setting lookup without a null
        // filter.
        Set<String> deliveryServiceCodes = models.stream()
            .map(DeliveryOrderModel::getDeliveryServiceCode)
            .collect(toSet());
        List<Long> deliveryOrderIds = newArrayList(models, DeliveryOrderModel::getId);
        Map<Long, Set<Long>> orderProductIdsMapDeliveryOrderIds =
            deliveryOrderProductService.getOrderProductIdsMapByDeliveryOrderIds(deliveryOrderIds);
        Set<Long> orderProductIds = orderProductIdsMapDeliveryOrderIds.values().stream()
            .flatMap(Set::stream)
            .collect(toSet());
        Map<Long, Long> productIdByOrderProductIds =
            orderProductService.getProductIdMapByIds(orderProductIds);
        Map<Long, ProductModel> productById =
            productService.getProductMapByIds(productIdByOrderProductIds.values());
        // Builds the same delivery-order-to-products map as the paged method: order product ids
        // become product ids, then products, and unresolved entries are dropped.
        Map<Long, List<ProductModel>> productsMapDeliveryOrderIds =
            orderProductIdsMapDeliveryOrderIds.entrySet()
                .stream()
                .collect(
                    toMap(
                        Entry::getKey,
                        it -> it.getValue().stream()
                            .map(productIdByOrderProductIds::get)
                            .filter(Objects::nonNull)
                            .map(productById::get)
                            .filter(Objects::nonNull)
                            .collect(toList())
                    )
                );
        // Two lookups, read back by name: warehouses keyed by id and settings keyed by service
        // code.
        return Reactive.multiple()
            .register(
                "warehouseById",
                () -> warehouseService.getWarehouseMapByIds(warehouseIds)
            )
            .register(
                "deliveryServiceSettingByCode",
                () -> deliveryServiceSettingService
                    .getDeliveryServiceSettingMapByCodes(deliveryServiceCodes)
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, ShopWarehouseModel> warehouseById = map.get("warehouseById");
                Map<String, DeliveryServiceSettingModel> deliveryServiceSettingByCode =
                    map.get("deliveryServiceSettingByCode");
                // Output keeps the input order, one response per model. The warehouse, setting and
                // product defaults match those of the paged method.
                return newArrayList(models, it -> {
                    String deliveryServiceCode = it.getDeliveryServiceCode();
                    return modelToResponseConverter.toResponse(
                        it,
                        warehouseById.getOrDefault(
                            it.getFromWarehouseId(),
                            ShopWarehouseModel.builder().build()
                        ),
                        deliveryServiceManager.getDeliveryServiceByCode(deliveryServiceCode),
                        deliveryServiceSettingByCode.getOrDefault(
                            deliveryServiceCode,
                            DeliveryServiceSettingModel.builder()
                                .code(deliveryServiceCode)
                                .name(deliveryServiceCode)
                                .build()
                        ),
                        productsMapDeliveryOrderIds.getOrDefault(it.getId(), emptyList())
                    );
                });
            });
    }

    /**
     * Builds the full detail view for one delivery order. It loads its order's products, prices,
     * variants, shops and images, the recipient's address parts, the source warehouse, the
     * delivery service and its setting, and the stored metadata.
     */
    public AdminDeliveryOrderDetailsResponse decorate(DeliveryOrderModel model) {
        long orderId = model.getOrderId();
        // Products come from the whole order, not from the delivery order's own product links as
        // in the list methods.
        List<OrderProductModel> orderProducts = orderProductService.getOrderProductsByOrderId(orderId);
        List<Long> productIds = newArrayList(orderProducts, OrderProductModel::getProductId);
        Map<Long, ProductModel> productMap = productService.getProductMapByIds(productIds);
        // Each product adds up to two media ids, its icon and its banner; ids of 0 or below and
        // duplicates are removed.
        Set<Long> mediaIds = productMap.values()
            .stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(toSet());
        Set<Long> shopIds = productMap.values()
            .stream()
            .map(ProductModel::getShopId)
            .filter(it -> it > 0)
            .collect(toSet());
        // A missing order becomes an empty order, so reading its currency id below does not fail
        // on null.
        OrderModel order = orderService.getOrderById(orderId);
        if (order == null) {
            order = OrderModel.builder().build();
        }
        // The recipient is looked up by the order id. A missing one is replaced with an empty
        // recipient, so the address lookups below can read its ids.
        OrderRecipientModel orderRecipient = orderRecipientService.getOrderRecipientById(orderId);
        if (orderRecipient == null) {
            orderRecipient = OrderRecipientModel.builder().build();
        }
        // Effectively final copy, needed because the lookups registered below capture the
        // recipient in lambdas.
        OrderRecipientModel orderRecipientFinal = orderRecipient;
        // The currency chosen here is used both for the price lookup and in the response, so
        // prices and the currency shown always match.
        ProductCurrencyModel currency = productCurrencyService.getCurrencyByIdOrDefault(
            order.getCurrencyId()
        );
        // Color, size and material ids are collected from the order products, not the products,
        // since each order line chooses its own variant; ids of 0 or below mean "none".
        Set<Long> productColorIds = orderProducts.stream()
            .map(OrderProductModel::getProductColorId)
            .filter(it -> it > 0)
            .collect(toSet());
        Set<Long> productSizeIds = orderProducts.stream()
            .map(OrderProductModel::getProductSizeId)
            .filter(it -> it > 0)
            .collect(toSet());
        Set<Long> productMaterialIds = orderProducts.stream()
            .map(OrderProductModel::getProductMaterialId)
            .filter(it -> it > 0)
            .collect(toSet());
        // Thirteen lookups, each read back by its key name in the callback. The shop and media
        // lookups are skipped with an empty map when there are no ids.
        return Reactive.multiple()
            .register(
                "recipientCountry",
                () -> countryService.getCountryById(orderRecipientFinal.getCountryId())
            )
            .register(
                "recipientProvince",
                () -> provinceService.getProvinceById(orderRecipientFinal.getProvinceId())
            )
            .register(
                "recipientDistrict",
                () -> districtService.getDistrictById(orderRecipientFinal.getDistrictId())
            )
            .register(
                "recipientWard",
                () -> wardService.getWardById(orderRecipientFinal.getWardId())
            )
            .register(
                "fromWarehouse",
                () -> warehouseService.getWarehouseById(model.getFromWarehouseId())
            )
            .register(
                "deliveryService",
                () -> deliveryServiceSettingService
                    .getDeliveryServiceByCode(model.getDeliveryServiceCode())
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
                () -> dataMetaService.getDataMetaValues("ecommerce_delivery_orders", model.getId())
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                String deliveryServiceCode = model.getDeliveryServiceCode();
                // The service object comes from the in-memory manager, while its stored setting
                // comes from the "deliveryService" lookup. The two are separate and may not both
                // exist.
                DeliveryService deliveryService = deliveryServiceManager.getDeliveryServiceByCode(
                    deliveryServiceCode
                );
                // When the stored setting lookup yields nothing, a setting named after the raw
                // code is used instead, as in the list methods.
                DeliveryServiceSettingModel deliveryServiceSetting = map.get(
                    "deliveryService",
                    DeliveryServiceSettingModel.builder()
                        .code(deliveryServiceCode)
                        .name(deliveryServiceCode)
                        .build()
                );
                return modelToResponseConverter.toResponse(
                    model,
                    orderRecipientFinal,
                    map.get("recipientCountry"),
                    map.get("recipientProvince"),
                    map.get("recipientDistrict"),
                    map.get("recipientWard"),
                    map.get("fromWarehouse"),
                    deliveryService,
                    deliveryServiceSetting,
                    orderProducts,
                    productMap,
                    map.get("shopMap"),
                    map.get("mediaMap"),
                    map.get("productColorById"),
                    map.get("productSizeById"),
                    map.get("productMaterialById"),
                    map.get("metadata"),
                    map.get("productPriceMap"),
                    currency
                );
            });
    }
}
