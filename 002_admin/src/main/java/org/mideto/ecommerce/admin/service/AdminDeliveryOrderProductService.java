/*
 * Admin binding of the shared DeliveryOrderProductService with a single repository dependency.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.repo.DeliveryOrderProductRepository;
import org.mideto.ecommerce.service.DeliveryOrderProductService;

@Service
public class AdminDeliveryOrderProductService
    extends DeliveryOrderProductService {

    /**
     * Takes the shared DeliveryOrderProductRepository type, unlike siblings that require an admin
     * repository.
     */
    public AdminDeliveryOrderProductService(
        DeliveryOrderProductRepository deliveryOrderProductRepository
    ) {
        super(deliveryOrderProductRepository);
    }
}
