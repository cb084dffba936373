/*
 * Registers the shared country service as a web-module bean using the web country repository and
 * both converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebCountryRepository;

@Service
public class WebCountryService extends CountryService {

    /**
     * Forwards its three dependencies in received order: repository, entity-to-model converter,
     * model-to-entity converter.
     */
    public WebCountryService(
        WebCountryRepository countryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(countryRepository, entityToModelConverter, modelToEntityConverter);
    }
}
