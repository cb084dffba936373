/*
 * Registers the shared delivery order product service for the web module; its only dependency is
 * the web delivery order product repository, forwarded unchanged to the parent.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryOrderProductService;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderProductRepository;

@Service
public class WebDeliveryOrderProductService
    extends DeliveryOrderProductService {

    public WebDeliveryOrderProductService(
        WebDeliveryOrderProductRepository deliveryOrderProductRepository
    ) {
        super(deliveryOrderProductRepository);
    }
}
