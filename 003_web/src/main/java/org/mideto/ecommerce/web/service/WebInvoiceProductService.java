/*
 * Registers the shared invoice product service for the web module, backed by the web invoice
 * product repository and both entity and model converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.InvoiceProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebInvoiceProductRepository;

@Service
public class WebInvoiceProductService extends InvoiceProductService {

        /**
         * Forwards the repository, then the entity-to-model converter, then the model-to-entity
         * converter, exactly as received.
         */
        public WebInvoiceProductService(
                        WebInvoiceProductRepository invoiceProductRepository,
                        WebEcommerceEntityToModelConverter entityToModelConverter,
                        WebEcommerceModelToEntityConverter modelToEntityConverter) {
                super(invoiceProductRepository,
                                entityToModelConverter,
                                modelToEntityConverter);
        }
}
