/*
 * Gives ProductDescriptionService the description repository, its translation repository and the
 * model-to-entity converter used when saving descriptions.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductDescriptionService;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductDescriptionI18nRepository;
import org.mideto.ecommerce.web.repo.WebProductDescriptionRepository;

/**
 * The ezyhttp container builds this class; no entity-to-model converter is passed, and nothing is
 * overridden.
 */
@Service
public class WebProductDescriptionService
    extends ProductDescriptionService {

    public WebProductDescriptionService(
        WebProductDescriptionRepository productDescriptionRepository,
        WebProductDescriptionI18nRepository
            productDescriptionI18nRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter) {
        super(productDescriptionRepository,
              productDescriptionI18nRepository,
              modelToEntityConverter);
    }

}
