/*
 * Admin service for product prices, built on ProductPriceService with no added methods. Both
 * AdminProductService and AdminProductSizeColorPriceService take this service as a dependency.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCurrencyRepository;
import org.mideto.ecommerce.admin.repo.AdminProductPriceRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.service.ProductPriceService;

@Service
public class AdminProductPriceService extends ProductPriceService {

    /**
     * Depends on AdminEcommerceSettingService and on the product and currency repositories besides
     * the price repository. The converters arrive model-to-entity first, which is the reverse of
     * the order used by the category and color services.
     */
    public AdminProductPriceService(
        AdminEcommerceSettingService settingService,
        AdminProductRepository productRepository,
        AdminProductCurrencyRepository productCurrencyRepository,
        AdminProductPriceRepository productPriceRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Forwarded to the parent in that same order.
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
