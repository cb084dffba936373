/*
 * Admin binding of the shared DeliveryOrderHistoryService that passes in the admin history
 * repository and an entity-to-model converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminDeliveryOrderHistoryRepository;
import org.mideto.ecommerce.service.DeliveryOrderHistoryService;

@Service
public class AdminDeliveryOrderHistoryService
    extends DeliveryOrderHistoryService {

    /**
     * Only an entity-to-model converter is supplied; this parent takes no model-to-entity
     * converter.
     */
    public AdminDeliveryOrderHistoryService(
        AdminDeliveryOrderHistoryRepository deliveryOrderHistoryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(deliveryOrderHistoryRepository, entityToModelConverter);
    }
}
