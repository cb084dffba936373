/*
 * Turns pages and single records of order recipients into admin responses by batching the lookups
 * they depend on. For a page, ids are gathered in stages: first from the recipients, then from the
 * orders they point at, then from each order's first product and that product's images.
 * Non-positive ids are dropped, and an empty id set skips its service call. The remaining lookups
 * are registered with Reactive under string keys. Once they have returned, each recipient is
 * matched to its entries by id and passed to the shared converter.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminSimpleOrderRecipientResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminOrderProductService;
import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminOrderRecipientModelDecorator {

    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminMediaService mediaService;
    private final AdminOrderService orderService;
    private final AdminOrderProductService orderProductService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProvinceService provinceService;
    private final AdminProductService productService;
    private final AdminUserService userService;
    private final AdminWardService wardService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Works in three stages. Orders and first products are loaded directly because later id sets
     * are derived from them. The independent name and location maps are then fetched through
     * Reactive, and finally each page item is converted through pagination.map.
     */
    public PaginationModel<AdminOrderRecipientResponse> decorate(
        PaginationModel<OrderRecipientModel> pagination
    ) {
        List<OrderRecipientModel> models = pagination.getItems();
        List<Long> orderIds = models
            .stream()
            .map(OrderRecipientModel::getOrderId)
            .collect(Collectors.toList());
        // Orders must be loaded before user and currency ids are known, because those ids live on
        // the order rather than on the recipient.
        Map<Long, OrderModel> orderById =
            orderService.getOrderMapByIds(orderIds);
        // Zero or negative creator ids mean there is no user to look up, so they are left out and
        // userMap.get later returns null for them.
        Set<Long> userIds = orderById.values()
            .stream()
            .map(OrderModel::getCreatorUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> currencyIds = orderById.values()
            .stream()
            .map(OrderModel::getCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Keyed by order id, as the lookup per item shows; an order with no entry here ends up
        // with no product and no images in its response.
        Map<Long, OrderProductModel> firstOrderProductMap =
            orderProductService
                .getFirstOrderProductMapByOrderIds(orderIds);
        Set<Long> productIds = firstOrderProductMap
            .values()
            .stream()
            .map(OrderProductModel::getProductId)
            .collect(Collectors.toSet());
        Map<Long, ProductModel> firstProductMap =
            productService.getProductMapByIds(productIds);
        // Icon and banner ids of all first products share one set, so a single media call serves
        // both. For example, icon 5 and banner 0 give {5}, and the banner lookup later yields
        // null.
        Set<Long> mediaIds = firstProductMap
            .values()
            .stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Location ids come from the recipients, not the orders, and collecting them into sets
        // means recipients sharing a location produce one id.
        Set<Long> countryIds = models
            .stream()
            .map(OrderRecipientModel::getCountryId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> provinceIds = models
            .stream()
            .map(OrderRecipientModel::getProvinceId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> districtIds = models
            .stream()
            .map(OrderRecipientModel::getDistrictId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> wardIds = models
            .stream()
            .map(OrderRecipientModel::getWardId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Loaded up front so it can stand in for any order whose currency id is non-positive or is
        // missing from currencyMap.
        ProductCurrencyModel defaultCurrency =
            productCurrencyService
                .getDefaultCurrency();
        // Each key registered here must match the string read back from the RxValueMap below. An
        // empty id set yields an empty map, so later gets return null without any service call.
        return Reactive.multiple()
            .register(
                "userMap", () -> userIds.isEmpty()
                    ? Collections.emptyMap()
                    : userService.getUsernameMapByIds(userIds))
            .register(
                "mediaMap", () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds))
            .register(
                "currencyMap", () -> currencyIds.isEmpty()
                    ? Collections.emptyMap()
                    : productCurrencyService
                    .getCurrencyMapByIds(currencyIds))
            .register(
                "countryMap", () -> countryIds.isEmpty()
                    ? Collections.emptyMap()
                    : countryService.getCountryMapByIds(countryIds))
            .register(
                "provinceMap", () -> provinceIds.isEmpty()
                    ? Collections.emptyMap()
                    : provinceService.getProvinceMapByIds(provinceIds))
            .register(
                "districtMap", () -> districtIds.isEmpty()
                    ? Collections.emptyMap()
                    : districtService.getDistrictMapByIds(districtIds))
            .register(
                "wardMap", () -> wardIds.isEmpty()
                    ? Collections.emptyMap()
                    : wardService.getWardMapByIds(wardIds))
            .blockingGet(input -> {
                RxValueMap map = (RxValueMap) input;
                Map<Long, UserNameModel> userMap =
                    map.get("userMap");
                Map<Long, MediaNameModel> mediaMap =
                    map.get("mediaMap");
                Map<Long, ProductCurrencyModel> currencyMap =
                    map.get("currencyMap");
                Map<Long, CountryModel> countryMap =
                    map.get("countryMap");
                Map<Long, ProvinceModel> provinceMap =
                    map.get("provinceMap");
                Map<Long, DistrictModel> districtMap =
                    map.get("districtMap");
                Map<Long, WardModel> wardMap =
                    map.get("wardMap");
                // Inside each item only map lookups by id happen; no further service calls are
                // made here.
                return pagination.map(it -> {
                    long orderId = it.getOrderId();
                    OrderProductModel firstOrderProduct =
                        firstOrderProductMap.get(orderId);
                    // Null when the order has no first product entry or that product id was not
                    // found in firstProductMap.
                    ProductModel firstProduct = firstOrderProduct == null
                        ? null
                        : firstProductMap.get(firstOrderProduct.getProductId());
                    // An order missing from orderById is replaced by a placeholder that carries
                    // only its id and REJECTED status, so the converter still receives an order
                    // object. Its creator and currency fields are whatever the builder leaves
                    // unset.
                    OrderModel order = orderById.getOrDefault(
                        orderId,
                        OrderModel.builder()
                        .id(orderId)
                        .status(OrderStatus.REJECTED.toString())
                        .build()
                    );
                    // Both images stay null when there is no first product.
                    MediaNameModel iconImage = null;
                    MediaNameModel bannerImage = null;
                    if (firstProduct != null) {
                        iconImage =
                            mediaMap.get(firstProduct.getIconImageId());
                        bannerImage =
                            mediaMap.get(firstProduct.getBannerImageId());
                    }
                    // The user and location parts may be null when their id was non-positive or
                    // unmatched. The currency falls back to the default: for example, an order
                    // with currency id 0 was never queried, so it gets defaultCurrency.
                    return modelToResponseConverter
                        .toOrderRecipientResponse(
                            it,
                            order,
                            userMap.get(order.getCreatorUserId()),
                            firstProduct,
                            iconImage,
                            bannerImage,
                            countryMap.get(it.getCountryId()),
                            provinceMap.get(it.getProvinceId()),
                            districtMap.get(it.getDistrictId()),
                            wardMap.get(it.getWardId()),
                            currencyMap.getOrDefault(
                                order.getCurrencyId(),
                                defaultCurrency
                            )
                        );
                });
            });
    }

    /**
     * Unlike the page form, this looks up the four location parts one by one by id without
     * checking for non-positive ids. Whatever each lookup returns is handed to the converter.
     */
    public AdminSimpleOrderRecipientResponse
    decorateToSimpleOrderRecipientResponse(
        OrderRecipientModel model
    ) {
        return Reactive.multiple()
            .register(
                "country", () -> countryService
                    .getCountryById(model.getCountryId()))
            .register(
                "province", () -> provinceService
                    .getProvinceById(model.getProvinceId()))
            .register(
                "district", () -> districtService
                    .getDistrictById(model.getDistrictId()))
            .register(
                "ward", () -> wardService
                    .getWardById(model.getWardId()))
            .blockingGet(input -> {
                RxValueMap map = (RxValueMap) input;
                return modelToResponseConverter
                    .toSimpleOrderRecipientResponse(
                        model,
                        map.get("country"),
                        map.get("province"),
                        map.get("district"),
                        map.get("ward")
                    );
            });
    }
}
