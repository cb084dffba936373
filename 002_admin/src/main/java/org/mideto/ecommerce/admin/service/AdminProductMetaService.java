/*
 * Admin service for product meta, inheriting its operations from ProductMetaService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductMetaRepository;
import org.mideto.ecommerce.admin.repo.AdminProductMetaTransactionalRepository;
import org.mideto.ecommerce.service.ProductMetaService;

@Service
public class AdminProductMetaService extends ProductMetaService {

    /**
     * Takes a plain meta repository and a separate transactional meta repository alongside the
     * entity-to-model converter. It forwards all three to the parent in that order.
     */
    public AdminProductMetaService(
        AdminProductMetaRepository productMetaRepository,
        AdminProductMetaTransactionalRepository productMetaTransactionalRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            productMetaRepository,
            productMetaTransactionalRepository,
            entityToModelConverter
        );
    }
}
