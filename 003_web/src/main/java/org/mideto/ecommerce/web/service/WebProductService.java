/*
 * Binds the shared ProductService to the platform's WebDictionaryService, WebProductPriceService,
 * the product and product-meta repositories and the two ecommerce converters, adding no behaviour.
 * WebOrderService and WebProductPackageService each take this service as a constructor argument.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductMetaRepository;
import org.mideto.ecommerce.web.repo.WebProductRepository;
import org.mideto.ezyplatform.web.service.WebDictionaryService;

@Service
public class WebProductService extends ProductService {

    public WebProductService(
        WebDictionaryService dictionaryService,
        WebProductPriceService productPriceService,
        WebProductRepository productRepository,
        WebProductMetaRepository productMetaRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Arguments go through unchanged; as in the parent, model-to-entity comes before
        // entity-to-model.
        super(
            dictionaryService,
            productPriceService,
            productRepository,
            productMetaRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
