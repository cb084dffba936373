/*
 * Registers the shared delivery-order entity fetcher as an admin singleton backed by the admin
 * delivery order service; all fetching logic lives in the parent class.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.fetcher.EcommerceDeliveryOrderEntityFetcher;

@EzySingleton
public class AdminEcommerceDeliveryOrderEntityFetcher
    extends EcommerceDeliveryOrderEntityFetcher {

    public AdminEcommerceDeliveryOrderEntityFetcher(
        AdminDeliveryOrderService deliveryOrderService
    ) {
        super(deliveryOrderService);
    }
}
