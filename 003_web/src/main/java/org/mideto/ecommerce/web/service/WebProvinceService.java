/*
 * Binds the shared ProvinceService to WebProvinceRepository and the two ecommerce converters,
 * adding no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProvinceRepository;

@Service
public class WebProvinceService extends ProvinceService {

    public WebProvinceService(
        WebProvinceRepository provinceRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Forwards arguments unchanged; entity-to-model precedes model-to-entity, matching the
        // parent.
        super(
            provinceRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
