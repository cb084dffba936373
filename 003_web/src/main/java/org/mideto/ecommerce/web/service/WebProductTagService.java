/*
 * Binds the shared ProductTagService to WebProductTagRepository and the two ecommerce converters,
 * adding no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductTagService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductTagRepository;

@Service
public class WebProductTagService extends ProductTagService {

    public WebProductTagService(
        WebProductTagRepository productTagRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Forwards arguments unchanged; entity-to-model comes before model-to-entity, as the
        // parent expects.
        super(
            productTagRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
