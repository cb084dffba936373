/*
 * Admin binding of the shared DeliverableProductService that wires in the admin
 * deliverable-product repository and the admin converters, inheriting all operations unchanged.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminDeliverableProductRepository;
import org.mideto.ecommerce.service.DeliverableProductService;

@Service
public class AdminDeliverableProductService extends DeliverableProductService {

    /**
     * Each dependency is forwarded to the parent as received, in repository, entity-to-model,
     * model-to-entity order; this class stores nothing itself.
     */
    public AdminDeliverableProductService(
        AdminDeliverableProductRepository deliverableProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            deliverableProductRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
