/*
 * Admin service for product sizes, inheriting its logic from ProductSizeService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductSizeColorPriceRepository;
import org.mideto.ecommerce.admin.repo.AdminProductSizeRepository;
import org.mideto.ecommerce.service.ProductSizeService;

@Service
public class AdminProductSizeService extends ProductSizeService {

    /**
     * Follows the same pattern as AdminProductColorService and AdminProductMaterialService: the
     * size repository, the size-color-price repository and the three admin converters, including
     * result-to-model. A change to how that size-color-price repository is wired therefore affects
     * all three services.
     */
    public AdminProductSizeService(
        AdminProductSizeRepository productSizeRepository,
        AdminProductSizeColorPriceRepository productSizeColorPriceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Forwarded to the parent in declared order, with the size repository first.
        super(
            productSizeRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
