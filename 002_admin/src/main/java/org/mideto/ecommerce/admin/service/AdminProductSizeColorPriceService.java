/*
 * Admin service for size-color-price records, inheriting all of its behaviour from
 * ProductSizeColorPriceService. It draws on more repositories than any other service here:
 * product, color, currency, material, size and size-color-price. It also takes the settings
 * service, the price service and both converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductColorRepository;
import org.mideto.ecommerce.admin.repo.AdminProductCurrencyRepository;
import org.mideto.ecommerce.admin.repo.AdminProductMaterialRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductSizeColorPriceRepository;
import org.mideto.ecommerce.admin.repo.AdminProductSizeRepository;
import org.mideto.ecommerce.service.ProductSizeColorPriceService;

@Service
public class AdminProductSizeColorPriceService extends ProductSizeColorPriceService {

    /**
     * Since AdminProductPriceService is injected here, it has to be constructed before this
     * service. Each repository has its own distinct type, so two repository arguments cannot be
     * swapped by mistake without a compile error. The converters keep the model-to-entity-first
     * order used by the price and product services.
     */
    public AdminProductSizeColorPriceService(
        AdminEcommerceSettingService settingService,
        AdminProductPriceService productPriceService,
        AdminProductRepository productRepository,
        AdminProductColorRepository productColorRepository,
        AdminProductCurrencyRepository productCurrencyRepository,
        AdminProductMaterialRepository productMaterialRepository,
        AdminProductSizeRepository productSizeRepository,
        AdminProductSizeColorPriceRepository productSizeColorPriceRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // The ten arguments reach the parent in exactly the order they are declared.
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
