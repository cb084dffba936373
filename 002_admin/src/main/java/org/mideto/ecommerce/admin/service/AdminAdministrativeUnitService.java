/*
 * Admin-module service that reuses all administrative-unit logic of the shared
 * AdministrativeUnitService, adding no methods and only supplying the admin repository and the
 * admin entity/model converters through its constructor.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminAdministrativeUnitRepository;
import org.mideto.ecommerce.service.AdministrativeUnitService;

@Service
public class AdminAdministrativeUnitService extends AdministrativeUnitService {

    /**
     * Arguments are forwarded in the same order they arrive: repository, then entity-to-model
     * converter, then model-to-entity converter; this class keeps no fields of its own.
     */
    public AdminAdministrativeUnitService(
        AdminAdministrativeUnitRepository administrativeUnitRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            administrativeUnitRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
