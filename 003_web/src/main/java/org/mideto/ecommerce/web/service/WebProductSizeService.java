/*
 * Binds the shared ProductSizeService to the size and size-color-price repositories and three
 * converters, including WebEcommerceResultToModelConverter, which WebOrderService also takes; it
 * adds no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductSizeService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductSizeColorPriceRepository;
import org.mideto.ecommerce.web.repo.WebProductSizeRepository;

@Service
public class WebProductSizeService extends ProductSizeService {

    public WebProductSizeService(
        WebProductSizeRepository productSizeRepository,
        WebProductSizeColorPriceRepository productSizeColorPriceRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Here entity-to-model precedes model-to-entity, the reverse of WebProductService and
        // WebProductPriceService, so check the parent signature before reordering.
        super(
            productSizeRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
