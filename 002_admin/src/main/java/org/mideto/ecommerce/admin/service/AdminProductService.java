/*
 * Admin service for products, inheriting its operations from ProductService.
 * AdminProductPackageService in turn depends on this service.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductMetaRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ezyplatform.admin.service.AdminDictionaryService;

@Service
public class AdminProductService extends ProductService {

    /**
     * Takes AdminDictionaryService and AdminProductPriceService as collaborators, so the price
     * service must be built first. It also gets the product and meta repositories and both
     * converters, model-to-entity first.
     */
    public AdminProductService(
        AdminDictionaryService dictionaryService,
        AdminProductPriceService productPriceService,
        AdminProductRepository productRepository,
        AdminProductMetaRepository productMetaRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Forwarded to the parent in declared order.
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
