/*
 * Admin service for product descriptions, built on ProductDescriptionService with no added
 * methods.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductDescriptionI18nRepository;
import org.mideto.ecommerce.admin.repo.AdminProductDescriptionRepository;
import org.mideto.ecommerce.service.ProductDescriptionService;

@Service
public class AdminProductDescriptionService extends ProductDescriptionService {

    /**
     * Receives the description repository, the description i18n repository and only the
     * model-to-entity converter. Unlike AdminProductService, it gets no entity-to-model converter.
     */
    public AdminProductDescriptionService(
        AdminProductDescriptionRepository productDescriptionRepository,
        AdminProductDescriptionI18nRepository productDescriptionI18nRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            productDescriptionRepository,
            productDescriptionI18nRepository,
            modelToEntityConverter
        );
    }
}
