/*
 * Wires the shared ward service to the web ward repository and the two entity/model converters;
 * all behaviour is the parent's.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.WardService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebWardRepository;

@Service
public class WebWardService extends WardService {

    /**
     * The WebWardRepository parameter is named countryRepository, and it is passed to the parent
     * as its first argument.
     */
    public WebWardService(
        WebWardRepository countryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(countryRepository, entityToModelConverter, modelToEntityConverter);
    }
}
