/*
 * Gives ProductMaterialService the material repository and the size-color-price repository, so the
 * parent can work with materials alongside the price rows.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductMaterialService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductMaterialRepository;
import org.mideto.ecommerce.web.repo.WebProductSizeColorPriceRepository;

/**
 * The ezyhttp container builds this class; the two repositories come first, followed by the
 * entity-to-model, model-to-entity and result-to-model converters in the parent's order. All
 * behavior comes from the parent.
 */
@Service
public class WebProductMaterialService extends ProductMaterialService {

    public WebProductMaterialService(
        WebProductMaterialRepository productMaterialRepository,
        WebProductSizeColorPriceRepository
            productSizeColorPriceRepository,
        WebEcommerceEntityToModelConverter
            entityToModelConverter,
        WebEcommerceModelToEntityConverter
            modelToEntityConverter,
        WebEcommerceResultToModelConverter
            resultToModelConverter
    ) {
        super(productMaterialRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }

}
