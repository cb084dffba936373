/*
 * Gives ProductCurrencyService the ecommerce setting service, the currency repository and
 * converters for both directions between entities and models.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCurrencyService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductCurrencyRepository;

/**
 * The ezyhttp container builds this class; the model-to-entity converter is passed before the
 * entity-to-model converter, matching the parent's parameter order.
 */
@Service
public class WebProductCurrencyService extends ProductCurrencyService {

    /**
     * Setting service comes first; the converters are taken in reverse of the order used by most
     * sibling services.
     */
    public WebProductCurrencyService(
        WebEcommerceSettingService ecommerceSettingService,
        WebProductCurrencyRepository productCurrencyRepository,
        WebEcommerceModelToEntityConverter
            modelToEntityConverter,
        WebEcommerceEntityToModelConverter
            entityToModelConverter
    ) {
        super(ecommerceSettingService,
              productCurrencyRepository,
              modelToEntityConverter,
              entityToModelConverter);
    }

}
