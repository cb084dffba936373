/*
 * Assembles the payload a carrier needs for each delivery order of a purchase: the sending
 * warehouse, the recipient, the shop name, the currency, the cash-on-delivery amount, and
 * per-product weights and handling flags. The warehouse, shop and order are fetched and checked
 * first, along with the delivery order's order products, so a missing record fails before any map
 * lookup is registered. Country, province, district, ward, product and deliverable-product maps
 * are then registered as named lookups on a Reactive operation. Its final mapping step reads them
 * back by key to build the model. getForDeliveryOrders and blockingGetForDeliveryOrder wait on
 * that operation, while getForDeliveryOrder returns it for callers to run or compose.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.collect.Sets;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ForDeliveryOrderModel;
import org.mideto.ecommerce.model.ForDeliveryOrderRecipientModel;
import org.mideto.ecommerce.model.ForDeliveryProductModel;
import org.mideto.ecommerce.model.ForDeliveryWarehouseModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.util.Addresses;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxOperation;
import org.mideto.ezyplatform.rx.RxValueMap;

@AllArgsConstructor
public class ForDeliveryOrderService {

    /**
     * Injected through the Lombok all-args constructor, whose parameters follow this declaration
     * order, so reordering or adding fields changes the constructor signature.
     */
    private final CountryService countryService;
    private final DeliverableProductService deliverableProductService;
    private final DeliveryOrderService deliveryOrderService;
    private final DeliveryOrderProductService deliveryOrderProductService;
    private final DistrictService districtService;
    private final OrderService orderService;
    private final OrderProductService orderProductService;
    private final ProductService productService;
    private final ProvinceService provinceService;
    private final ShopService shopService;
    private final ShopWarehouseService shopWarehouseService;
    private final WardService wardService;

    /**
     * Builds one model per delivery order of the recipient's order that has not yet had a delivery
     * request sent, and blocks until all are built; each item goes through getForDeliveryOrder
     * with the same recipient, so every model carries one recipient address.
     */
    public List<ForDeliveryOrderModel> getForDeliveryOrders(OrderRecipientModel orderRecipient) {
        List<DeliveryOrderModel> deliveryOrders = deliveryOrderService
            .getUnsentDeliveryRequestOrdersByOrderId(orderRecipient.getOrderId());
        return Reactive.single(deliveryOrders)
            .mapItemRx(item -> getForDeliveryOrder(orderRecipient, item))
            .blockingGet();
    }

    /**
     * Synchronous wrapper that blocks the calling thread until the operation from
     * getForDeliveryOrder yields its model.
     */
    public ForDeliveryOrderModel blockingGetForDeliveryOrder(
        OrderRecipientModel orderRecipient,
        DeliveryOrderModel deliveryOrder
    ) {
        return getForDeliveryOrder(orderRecipient, deliveryOrder).blockingGet();
    }

    /**
     * Does the record lookups and validation on the caller's thread and returns an operation for
     * the remaining map lookups, so an IllegalStateException for a missing warehouse, shop or
     * order is thrown by this call itself, not by the returned operation.
     */
    public RxOperation getForDeliveryOrder(
        OrderRecipientModel orderRecipient,
        DeliveryOrderModel deliveryOrder
    ) {
        // The shop is found through the warehouse the goods ship from, not through the order.
        long fromWarehouseId = deliveryOrder.getFromWarehouseId();
        ShopWarehouseModel warehouse = shopWarehouseService.getWarehouseById(fromWarehouseId);
        if (warehouse == null) {
            throw new IllegalStateException("no warehouse with id: " + fromWarehouseId);
        }
        long shopId = warehouse.getShopId();
        ShopModel shop = shopService.getShopById(shopId);
        if (shop == null) {
            throw new IllegalStateException("no shop with id: " + shopId);
        }
        // The order is loaded only for its currency id.
        long orderId = deliveryOrder.getOrderId();
        OrderModel order = orderService.getOrderById(orderId);
        if (order == null) {
            throw new IllegalStateException("no order with id: " + orderId);
        }
        // Sets drop the duplicate when warehouse and recipient share a region, e.g. both in
        // country 84 give countryIds {84}, so each id is fetched once and both sides are read back
        // from the same map.
        Set<Long> countryIds = Sets.newHashSet(
            warehouse.getCountryId(),
            orderRecipient.getCountryId()
        );
        Set<Long> provinceIds = Sets.newHashSet(
            warehouse.getProvinceId(),
            orderRecipient.getProvinceId()
        );
        Set<Long> districtIds = Sets.newHashSet(
            warehouse.getDistrictId(),
            orderRecipient.getDistrictId()
        );
        Set<Long> wardIds = Sets.newHashSet(
            warehouse.getWardId(),
            orderRecipient.getWardId()
        );
        // Both lookups finish before the operation is built, so productIds is fixed when the
        // lambdas below capture it; with no order product ids, getOrderProductsByIds returns an
        // empty list and the model gets an empty products list.
        long deliveryOrderId = deliveryOrder.getId();
        List<Long> orderProductIds = deliveryOrderProductService
            .getOrderProductIdsByDeliveryOrderId(deliveryOrderId);
        List<OrderProductModel> orderProducts = orderProductService
            .getOrderProductsByIds(orderProductIds);
        // Product ids keep the order products' order and may repeat; both product lookups below
        // are keyed by product id.
        List<Long> productIds = EzyLists.newArrayList(
            orderProducts,
            OrderProductModel::getProductId
        );
        // Each register call stores a supplier under a string key and mapBegin receives the
        // results as an RxValueMap, so the keys here and the map.get keys below must match
        // exactly.
        return Reactive.multiple()
            .register(
                "countryById",
                () -> countryService.getCountryMapByIds(countryIds)
            )
            .register(
                "provinceById",
                () -> provinceService.getProvinceMapByIds(provinceIds)
            )
            .register(
                "districtById",
                () -> districtService.getDistrictMapByIds(districtIds)
            )
            .register(
                "wardById",
                () -> wardService.getWardMapByIds(wardIds)
            )
            .register(
                "deliverableProductById",
                () -> deliverableProductService.getDeliverableMapByProductIds(productIds)
            )
            .register(
                "productById",
                () -> productService.getProductMapByIds(productIds)
            )
            .mapBegin((RxValueMap map) -> {
                // A region model fetched here may be absent for an id with no match, and is then
                // passed on as null to the address builders.
                Map<Long, CountryModel> countryById = map.get("countryById");
                Map<Long, ProvinceModel> provinceById = map.get("provinceById");
                Map<Long, DistrictModel> districtById = map.get("districtById");
                Map<Long, WardModel> wardById = map.get("wardById");
                Map<Long, DeliverableProductModel> deliverableProductById =
                    map.get("deliverableProductById");
                Map<Long, ProductModel> productById = map.get("productById");
                // Each order product becomes one ForDeliveryProductModel in its original order;
                // toForDeliveryProduct throws when a product has no deliverable record, which
                // fails the whole model.
                return ForDeliveryOrderModel.builder()
                    .id(deliveryOrderId)
                    .shopDisplayName(shop.getDisplayName())
                    .currencyId(order.getCurrencyId())
                    .fromWarehouse(
                        toForDeliveryWarehouse(
                            warehouse,
                            countryById.get(warehouse.getCountryId()),
                            provinceById.get(warehouse.getProvinceId()),
                            districtById.get(warehouse.getDistrictId()),
                            wardById.get(warehouse.getWardId())
                        )
                    )
                    .orderRecipient(
                        toForDeliveryOrderRecipient(
                            orderRecipient,
                            countryById.get(orderRecipient.getCountryId()),
                            provinceById.get(orderRecipient.getProvinceId()),
                            districtById.get(orderRecipient.getDistrictId()),
                            wardById.get(orderRecipient.getWardId())
                        )
                    )
                    .products(
                        EzyLists.newArrayList(
                            orderProducts,
                            product -> toForDeliveryProduct(
                                productById.get(product.getProductId()),
                                product,
                                deliverableProductById.get(product.getProductId())
                            )
                        )
                    )
                    .codAmount(deliveryOrder.getCodAmount())
                    .shippingFeePayer(deliveryOrder.getShippingFeePayer())
                    .build();
            });
    }

    /**
     * Copies the warehouse contact details and region models, and derives four address strings
     * through Addresses: short and full forms, each with and without the country, the full forms
     * adding the free-text detailed address.
     */
    private ForDeliveryWarehouseModel toForDeliveryWarehouse(
        ShopWarehouseModel warehouse,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        String detailedAddress = warehouse.getDetailedAddress();
        return ForDeliveryWarehouseModel.builder()
            .email(warehouse.getEmail())
            .phoneNumber(warehouse.getPhoneNumber())
            .country(country)
            .province(province)
            .district(district)
            .ward(ward)
            .detailedAddress(detailedAddress)
            .shortAddress(
                Addresses.toSortAddress(
                    province,
                    district,
                    ward
                )
            )
            .shortAddressIncludeCountry(
                Addresses.toSortAddress(
                    country,
                    province,
                    district,
                    ward
                )
            )
            .fullAddress(
                Addresses.toFullAddress(
                    province,
                    district,
                    ward,
                    detailedAddress
                )
            )
            .fullAddressIncludeCountry(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    detailedAddress
                )
            )
            .build();
    }

    /**
     * Uses the same address derivation as toForDeliveryWarehouse, plus the recipient's type,
     * free-shipping flag, name and notes; keep the two in step so carriers receive both addresses
     * in the same shape.
     */
    private ForDeliveryOrderRecipientModel toForDeliveryOrderRecipient(
        OrderRecipientModel orderRecipient,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        String detailedAddress = orderRecipient.getDetailedAddress();
        return ForDeliveryOrderRecipientModel.builder()
            .type(orderRecipient.getType())
            .freeShipping(orderRecipient.isFreeShipping())
            .fullName(orderRecipient.getFullName())
            .email(orderRecipient.getEmail())
            .phoneNumber(orderRecipient.getPhoneNumber())
            .country(country)
            .province(province)
            .district(district)
            .ward(ward)
            .detailedAddress(detailedAddress)
            .shortAddress(
                Addresses.toSortAddress(
                    province,
                    district,
                    ward
                )
            )
            .shortAddressIncludeCountry(
                Addresses.toSortAddress(
                    country,
                    province,
                    district,
                    ward
                )
            )
            .fullAddress(
                Addresses.toFullAddress(
                    province,
                    district,
                    ward,
                    detailedAddress
                )
            )
            .fullAddressIncludeCountry(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    detailedAddress
                )
            )
            .notes(orderRecipient.getNotes())
            .build();
    }

    /**
     * Public so other callers can convert a single order product; deliverableProduct is required
     * and its absence raises IllegalStateException with the key noDeliverableProduct.
     */
    public ForDeliveryProductModel toForDeliveryProduct(
        ProductModel product,
        OrderProductModel orderProduct,
        DeliverableProductModel deliverableProduct
    ) {
        if (deliverableProduct == null) {
            throw new IllegalStateException("noDeliverableProduct");
        }
        // A missing amount counts as one unit, and that default is also what the model reports as
        // amount.
        BigInteger amount = orderProduct.getAmount();
        if (amount == null) {
            amount = BigInteger.ONE;
        }
        // A missing per-unit weight counts as one gram.
        BigDecimal productWeight = deliverableProduct.getWeightInGram();
        if (productWeight == null) {
            productWeight = BigDecimal.ONE;
        }
        // Total weight is per-unit weight times quantity, e.g. 250 g and amount 3 give 750; a zero
        // or negative unit weight yields a non-positive total, which the check below raises to 1.
        BigDecimal totalProductWeight = productWeight.multiply(
            new BigDecimal(amount)
        );
        // carriers need a positive weight
        if (totalProductWeight.compareTo(BigDecimal.ZERO) <= 0) {
            totalProductWeight = BigDecimal.ONE;
        }
        // Dimensions are per unit, taken from the deliverable record and, unlike weight, not
        // multiplied by amount.
        return ForDeliveryProductModel.builder()
            .productId(product.getId())
            .productCode(product.getProductCode())
            .productName(product.getProductName())
            .price(orderProduct.getPrice())
            .amount(amount)
            .weightGram(totalProductWeight)
            .widthInMillimeter(deliverableProduct.getWidthInMillimeter())
            .heightInMillimeter(deliverableProduct.getHeightInMillimeter())
            .lengthInMillimeter(deliverableProduct.getLengthInMillimeter())
            .small(deliverableProduct.isSmall())
            .fragile(deliverableProduct.isFragile())
            .luxury(deliverableProduct.isLuxury())
            .document(deliverableProduct.isDocument())
            .liquid(deliverableProduct.isLiquid())
            .agricultural(deliverableProduct.isAgricultural())
            .food(deliverableProduct.isFood())
            .driedFood(deliverableProduct.isDriedFood())
            .fullBox(deliverableProduct.isFullBox())
            .shortShelfLife(deliverableProduct.isShortShelfLife())
            .sharpEdges(deliverableProduct.isSharpEdges())
            .requiringProperOrientation(deliverableProduct.isRequiringProperOrientation())
            .build();
    }
}
