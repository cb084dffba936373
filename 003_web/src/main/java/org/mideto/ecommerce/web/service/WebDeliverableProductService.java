/*
 * Makes the shared deliverable product service available as a web bean, backed by the web
 * deliverable product repository and the shared pair of entity and model converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliverableProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebDeliverableProductRepository;

@Service
public class WebDeliverableProductService extends DeliverableProductService {

    /**
     * Does no work besides passing the three injected beans to the parent in the order received.
     */
    public WebDeliverableProductService(
        WebDeliverableProductRepository deliverableProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            deliverableProductRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
