/*
 * Admin binding of the shared CountryService, giving it the admin country repository and the admin
 * entity/model converters; no methods are added or overridden.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminCountryRepository;
import org.mideto.ecommerce.service.CountryService;

@Service
public class AdminCountryService extends CountryService {

    /**
     * Arguments pass through unchanged: repository, entity-to-model converter, then
     * model-to-entity converter.
     */
    public AdminCountryService(
        AdminCountryRepository countryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            countryRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
