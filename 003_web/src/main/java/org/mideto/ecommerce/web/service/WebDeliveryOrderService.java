/*
 * Assembles the shared delivery order service for the web module from a clock, the ecommerce
 * setting service, and ten web repositories. Those repositories cover deliverable products,
 * delivery orders with their history and products, nearby districts, orders with their products
 * and recipients, and shop warehouses with their products. A delivery order id converter and both
 * entity and model converters complete the set. Nothing is overridden; the class exists so the
 * container can construct the parent with web-side beans.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryOrderService;
import org.mideto.ecommerce.web.converter.WebDeliveryOrderIdConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebDeliverableProductRepository;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderHistoryRepository;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderProductRepository;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderRepository;
import org.mideto.ecommerce.web.repo.WebNearbyDistrictRepository;
import org.mideto.ecommerce.web.repo.WebOrderProductRepository;
import org.mideto.ecommerce.web.repo.WebOrderRecipientRepository;
import org.mideto.ecommerce.web.repo.WebOrderRepository;
import org.mideto.ecommerce.web.repo.WebShopWarehouseProductRepository;
import org.mideto.ecommerce.web.repo.WebShopWarehouseRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class WebDeliveryOrderService extends DeliveryOrderService {

    /**
     * Takes the setting service as the web subclass WebEcommerceSettingService, so that bean must
     * be constructed before this one. All fifteen arguments are passed on in the exact order
     * received, and any reordering here must be matched in the parent's parameter list.
     */
    public WebDeliveryOrderService(
        ClockProxy clock,
        WebEcommerceSettingService settingService,
        WebDeliverableProductRepository deliverableProductRepository,
        WebDeliveryOrderRepository deliveryOrderRepository,
        WebDeliveryOrderHistoryRepository deliveryOrderHistoryRepository,
        WebDeliveryOrderProductRepository deliveryOrderProductRepository,
        WebNearbyDistrictRepository nearbyDistrictRepository,
        WebOrderRepository orderRepository,
        WebOrderProductRepository orderProductRepository,
        WebOrderRecipientRepository orderRecipientRepository,
        WebShopWarehouseRepository shopWarehouseRepository,
        WebShopWarehouseProductRepository shopWarehouseProductRepository,
        WebDeliveryOrderIdConverter deliveryOrderIdConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            clock,
            settingService,
            deliverableProductRepository,
            deliveryOrderRepository,
            deliveryOrderHistoryRepository,
            deliveryOrderProductRepository,
            nearbyDistrictRepository,
            orderRepository,
            orderProductRepository,
            orderRecipientRepository,
            shopWarehouseRepository,
            shopWarehouseProductRepository,
            deliveryOrderIdConverter,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
