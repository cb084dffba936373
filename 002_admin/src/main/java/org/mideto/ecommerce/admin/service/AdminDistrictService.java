/*
 * Admin binding of the shared DistrictService, giving it the admin district repository and the
 * entity/model converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminDistrictRepository;
import org.mideto.ecommerce.service.DistrictService;

@Service
public class AdminDistrictService extends DistrictService {

    /**
     * The first parameter is named countryRepository but is typed AdminDistrictRepository, and
     * that district repository is what the parent receives.
     */
    public AdminDistrictService(
        AdminDistrictRepository countryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter) {
        super(countryRepository, entityToModelConverter, modelToEntityConverter);
    }
}
