/*
 * Admin service for category-product records; every method comes from
 * ProductCategoryProductService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryProductRepository;
import org.mideto.ecommerce.service.ProductCategoryProductService;

@Service
public class AdminProductCategoryProductService extends ProductCategoryProductService {

    /**
     * The repository here has the same AdminProductCategoryProductRepository type that
     * AdminProductCategoryService also receives, so both services depend on that repository.
     */
    public AdminProductCategoryProductService(
        AdminProductCategoryProductRepository productCategoryProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            productCategoryProductRepository,
            entityToModelConverter
        );
    }
}
