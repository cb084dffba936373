/*
 * Binds the shared ProductPriceService to the web setting service, the product, currency and price
 * repositories and the two ecommerce converters, adding no behaviour. WebProductService and
 * WebProductSizeColorPriceService both take this service in their constructors, so it must be
 * buildable before either of them.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductPriceService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductCurrencyRepository;
import org.mideto.ecommerce.web.repo.WebProductPriceRepository;
import org.mideto.ecommerce.web.repo.WebProductRepository;

@Service
public class WebProductPriceService extends ProductPriceService {

    public WebProductPriceService(
        WebEcommerceSettingService settingService,
        WebProductRepository productRepository,
        WebProductCurrencyRepository productCurrencyRepository,
        WebProductPriceRepository productPriceRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // The model-to-entity converter precedes the entity-to-model converter here, matching the
        // parent signature; keep that order when editing.
        super(
            settingService,
            productRepository,
            productCurrencyRepository,
            productPriceRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
