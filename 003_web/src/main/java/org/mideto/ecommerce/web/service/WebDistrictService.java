/*
 * Registers the shared district service as a web bean backed by the web district repository and
 * both entity and model converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebDistrictRepository;

@Service
public class WebDistrictService extends DistrictService {

    /**
     * Forwards the district repository and both converters to the parent in the order received.
     */
    public WebDistrictService(
        WebDistrictRepository countryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(countryRepository, entityToModelConverter, modelToEntityConverter);
    }
}
