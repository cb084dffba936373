/*
 * Gives ProductColorService the color repository and the size-color-price repository, so the
 * parent can work with colors alongside the price rows keyed by size and color.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductColorService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductColorRepository;
import org.mideto.ecommerce.web.repo.WebProductSizeColorPriceRepository;

/**
 * The ezyhttp container builds this class; the two repositories are passed first, then the
 * entity-to-model, model-to-entity and result-to-model converters, in the parent's order.
 */
@Service
public class WebProductColorService extends ProductColorService {

    public WebProductColorService(
        WebProductColorRepository productColorRepository,
        WebProductSizeColorPriceRepository
            productSizeColorPriceRepository,
        WebEcommerceEntityToModelConverter
            entityToModelConverter,
        WebEcommerceModelToEntityConverter
            modelToEntityConverter,
        WebEcommerceResultToModelConverter
            resultToModelConverter
    ) {
      super(productColorRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter);
    }

}
