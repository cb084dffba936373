/*
 * Admin binding of the shared DeliveryOrderService and the widest of these wrappers. Its
 * constructor gathers a clock and the admin e-commerce setting service. It also takes ten admin
 * repositories covering deliverable products, delivery orders with their history and products,
 * nearby districts, orders with their products and recipients, and shop warehouses with their
 * products. A delivery-order id converter and the two entity/model converters complete the list.
 * Everything is passed straight to the parent, which holds all the behaviour; this subclass adds
 * none.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminDeliveryOrderIdConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminDeliverableProductRepository;
import org.mideto.ecommerce.admin.repo.AdminDeliveryOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminDeliveryOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminDeliveryOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminNearbyDistrictRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRecipientRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminShopWarehouseProductRepository;
import org.mideto.ecommerce.admin.repo.AdminShopWarehouseRepository;
import org.mideto.ecommerce.service.DeliveryOrderService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminDeliveryOrderService extends DeliveryOrderService {

    /**
     * Fifteen arguments are forwarded positionally in the order they arrive; the setting service
     * is itself an admin service, so constructing this one requires an
     * AdminEcommerceSettingService.
     */
    public AdminDeliveryOrderService(
        ClockProxy clock,
        AdminEcommerceSettingService settingService,
        AdminDeliverableProductRepository deliverableProductRepository,
        AdminDeliveryOrderRepository deliveryOrderRepository,
        AdminDeliveryOrderHistoryRepository deliveryOrderHistoryRepository,
        AdminDeliveryOrderProductRepository deliveryOrderProductRepository,
        AdminNearbyDistrictRepository nearbyDistrictRepository,
        AdminOrderRepository orderRepository,
        AdminOrderProductRepository orderProductRepository,
        AdminOrderRecipientRepository orderRecipientRepository,
        AdminShopWarehouseRepository shopWarehouseRepository,
        AdminShopWarehouseProductRepository shopWarehouseProductRepository,
        AdminDeliveryOrderIdConverter deliveryOrderIdConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The order groups delivery repositories first, then order repositories, then warehouse
        // repositories, ahead of the id converter and the two entity/model converters.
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
