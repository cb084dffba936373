/*
 * Admin service for product categories, inheriting its operations from ProductCategoryService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryRepository;
import org.mideto.ecommerce.service.ProductCategoryService;

@Service
public class AdminProductCategoryService extends ProductCategoryService {

    /**
     * Receives the category-product repository as well as the category repository, so this service
     * depends on both. All four arguments go to the parent in declared order, with the
     * entity-to-model converter ahead of the model-to-entity one.
     */
    public AdminProductCategoryService(
        AdminProductCategoryRepository productCategoryRepository,
        AdminProductCategoryProductRepository productCategoryProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            productCategoryRepository,
            productCategoryProductRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
