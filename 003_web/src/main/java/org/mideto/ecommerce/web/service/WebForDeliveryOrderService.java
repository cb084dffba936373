/*
 * Composes the shared for-delivery-order service from twelve other web services instead of from
 * repositories. They cover location lookups (country, province, district, ward), products, orders,
 * delivery orders, shops and shop warehouses.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ForDeliveryOrderService;

@Service
public class WebForDeliveryOrderService extends ForDeliveryOrderService {

    /**
     * Because every argument is another service bean, the container must build all twelve first;
     * they are forwarded in received order.
     */
    public WebForDeliveryOrderService(
        WebCountryService countryService,
        WebDeliverableProductService deliverableProductService,
        WebDeliveryOrderService deliveryOrderService,
        WebDeliveryOrderProductService deliveryOrderProductService,
        WebDistrictService districtService,
        WebOrderService orderService,
        WebOrderProductService orderProductService,
        WebProductService productService,
        WebProvinceService provinceService,
        WebShopService shopService,
        WebShopWarehouseService shopWarehouseService,
        WebWardService wardService
    ) {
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
