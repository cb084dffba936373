/*
 * Registers the shared administrative unit service as a web-module bean backed by the web
 * administrative unit repository and both entity and model converters; the subclass adds no
 * behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.AdministrativeUnitService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebAdministrativeUnitRepository;

@Service
public class WebAdministrativeUnitService extends AdministrativeUnitService {

    /**
     * Receives its three collaborators by constructor injection and passes them to the parent
     * unchanged, repository first.
     */
    public WebAdministrativeUnitService(
        WebAdministrativeUnitRepository administrativeUnitRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            administrativeUnitRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
