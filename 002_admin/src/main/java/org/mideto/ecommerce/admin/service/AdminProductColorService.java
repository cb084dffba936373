/*
 * Admin service for product colors that inherits its logic from ProductColorService and
 * contributes only constructor wiring.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductColorRepository;
import org.mideto.ecommerce.admin.repo.AdminProductSizeColorPriceRepository;
import org.mideto.ecommerce.service.ProductColorService;

@Service
public class AdminProductColorService extends ProductColorService {

    /**
     * Besides the color repository it takes the size-color-price repository, which is the same
     * repository type given to AdminProductMaterialService and AdminProductSizeService. It also
     * receives all three admin converters, including the result-to-model one.
     */
    public AdminProductColorService(
        AdminProductColorRepository productColorRepository,
        AdminProductSizeColorPriceRepository productSizeColorPriceRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Forwarded to the parent in declared order.
        super(
            productColorRepository,
            productSizeColorPriceRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
