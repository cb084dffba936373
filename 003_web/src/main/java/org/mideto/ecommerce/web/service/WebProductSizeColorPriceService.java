/*
 * Binds the shared ProductSizeColorPriceService to web-module collaborators: the setting service,
 * WebProductPriceService, repositories for products, colors, currencies, materials, sizes and
 * size-color prices, and the two ecommerce converters. It adds nothing beyond the constructor, so
 * the combined size, color and price logic runs in the parent. WebProductSizeService takes the
 * same size-color-price repository type, so both services work over that one repository.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductSizeColorPriceService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductColorRepository;
import org.mideto.ecommerce.web.repo.WebProductCurrencyRepository;
import org.mideto.ecommerce.web.repo.WebProductMaterialRepository;
import org.mideto.ecommerce.web.repo.WebProductRepository;
import org.mideto.ecommerce.web.repo.WebProductSizeColorPriceRepository;
import org.mideto.ecommerce.web.repo.WebProductSizeRepository;

@Service
public class WebProductSizeColorPriceService extends ProductSizeColorPriceService {

    public WebProductSizeColorPriceService(
        WebEcommerceSettingService settingService,
        WebProductPriceService productPriceService,
        WebProductRepository productRepository,
        WebProductColorRepository productColorRepository,
        WebProductCurrencyRepository productCurrencyRepository,
        WebProductMaterialRepository productMaterialRepository,
        WebProductSizeRepository productSizeRepository,
        WebProductSizeColorPriceRepository productSizeColorPriceRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Arguments go through in the parent's order; the converter pair is model-to-entity first,
        // then entity-to-model.
        super(
            settingService,
            productPriceService,
            productRepository,
            productColorRepository,
            productCurrencyRepository,
            productMaterialRepository,
            productSizeRepository,
            productSizeColorPriceRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
