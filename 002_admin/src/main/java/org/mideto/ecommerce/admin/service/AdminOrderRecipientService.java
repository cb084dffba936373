/*
 * Binds the shared order recipient logic to the admin repository and to both admin converters, one
 * from entities to models and one back.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminOrderRecipientRepository;
import org.mideto.ecommerce.service.OrderRecipientService;

@Service
public class AdminOrderRecipientService extends OrderRecipientService {

    public AdminOrderRecipientService(
        AdminOrderRecipientRepository orderRecipientRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The order follows the parent: repository, entity-to-model converter, then
        // model-to-entity converter.
        super(
            orderRecipientRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
