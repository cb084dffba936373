/*
 * Wires the shared delivery-order preparation logic into the admin module with twelve admin
 * services. They cover country, province, district and ward, shops and shop warehouses, products
 * and deliverable products, orders and order products, and delivery orders with their products.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ForDeliveryOrderService;

@Service
public class AdminForDeliveryOrderService extends ForDeliveryOrderService {

    public AdminForDeliveryOrderService(
        AdminCountryService countryService,
        AdminDeliverableProductService deliverableProductService,
        AdminDeliveryOrderService deliveryOrderService,
        AdminDeliveryOrderProductService deliveryOrderProductService,
        AdminDistrictService districtService,
        AdminOrderService orderService,
        AdminOrderProductService orderProductService,
        AdminProductService productService,
        AdminProvinceService provinceService,
        AdminShopService shopService,
        AdminShopWarehouseService shopWarehouseService,
        AdminWardService wardService
    ) {
        // Every argument passes through unchanged, in the same order as received, which follows
        // the service names alphabetically.
        super(
            countryService,
            deliverableProductService,
            deliveryOrderService,
            deliveryOrderProductService,
            districtService,
            orderService,
            orderProductService,
            productService,
            provinceService,
            shopService,
            shopWarehouseService,
            wardService
        );
    }
}
