/*
 * Makes the shared order product service available in the admin module, backed by the admin order
 * product repository. It converts entities to models only, and no model-to-entity converter is
 * passed.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.service.OrderProductService;

@Service
public class AdminOrderProductService extends OrderProductService {

    public AdminOrderProductService(
        AdminOrderProductRepository orderProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            orderProductRepository,
            entityToModelConverter
        );
    }
}
