/*
 * Admin service for product materials, inheriting its behaviour from ProductMaterialService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductMaterialRepository;
import org.mideto.ecommerce.admin.repo.AdminProductSizeColorPriceRepository;
import org.mideto.ecommerce.service.ProductMaterialService;

@Service
public class AdminProductMaterialService extends ProductMaterialService {

    /**
     * Its dependencies mirror AdminProductColorService and AdminProductSizeService: the material's
     * own repository, the size-color-price repository and the three admin converters.
     */
    public AdminProductMaterialService(
        AdminProductMaterialRepository productMaterialRepository,
        AdminProductSizeColorPriceRepository productSizeColorPriceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // The parent receives the material repository first, then the size-color-price repository,
        // then the converters in the order entity-to-model, model-to-entity, result-to-model.
        super(
            productMaterialRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
