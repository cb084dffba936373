/*
 * Admin-side @Service bean that keeps all ProvinceService behaviour. It only wires in the admin
 * province repository plus the admin entity-to-model and model-to-entity converters through
 * constructor injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProvinceRepository;
import org.mideto.ecommerce.service.ProvinceService;

@Service
public class AdminProvinceService extends ProvinceService {

    public AdminProvinceService(
        AdminProvinceRepository provinceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            provinceRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
