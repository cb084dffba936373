/*
 * Gives the admin module a ward service by wiring the shared WardService with an admin ward
 * repository and the two admin converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminWardRepository;
import org.mideto.ecommerce.service.WardService;

@Service
public class AdminWardService extends WardService {

    public AdminWardService(
        AdminWardRepository countryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The parameter named countryRepository has type AdminWardRepository, and it is what the
        // parent receives as its repository.
        super(countryRepository, entityToModelConverter, modelToEntityConverter);
    }
}
