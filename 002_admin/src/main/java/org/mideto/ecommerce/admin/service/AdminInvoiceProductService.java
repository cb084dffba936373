/*
 * Exposes invoice product operations to the admin module by binding the shared invoice product
 * service to the admin repository and both admin converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminInvoiceProductRepository;
import org.mideto.ecommerce.service.InvoiceProductService;

@Service
public class AdminInvoiceProductService extends InvoiceProductService {

    public AdminInvoiceProductService(
        AdminInvoiceProductRepository invoiceProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The parent takes the entity-to-model converter before the model-to-entity one, and this
        // call keeps that order.
        super(
            invoiceProductRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
