/*
 * Registers the shared delivery order history service for the web module with only the history
 * repository and the entity-to-model converter, so no model-to-entity converter is wired in.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryOrderHistoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebDeliveryOrderHistoryRepository;

@Service
public class WebDeliveryOrderHistoryService
    extends DeliveryOrderHistoryService {

    /**
     * Forwards both beans unchanged.
     */
    public WebDeliveryOrderHistoryService(
        WebDeliveryOrderHistoryRepository deliveryOrderHistoryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(deliveryOrderHistoryRepository, entityToModelConverter);
    }
}
