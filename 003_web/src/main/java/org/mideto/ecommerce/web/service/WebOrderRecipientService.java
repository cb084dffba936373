/*
 * Registers the shared order recipient service for the web module with the web order recipient
 * repository and both converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.OrderRecipientService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebOrderRecipientRepository;

@Service
public class WebOrderRecipientService extends OrderRecipientService {

        /**
         * Forwards the repository, the entity-to-model converter and the model-to-entity converter
         * in the order received; the class adds no behaviour of its own.
         */
        public WebOrderRecipientService(
                        WebOrderRecipientRepository orderRecipientRepository,
                        WebEcommerceEntityToModelConverter entityToModelConverter,
                        WebEcommerceModelToEntityConverter modelToEntityConverter) {
                super(orderRecipientRepository,
                                entityToModelConverter,
                                modelToEntityConverter);
        }
}
