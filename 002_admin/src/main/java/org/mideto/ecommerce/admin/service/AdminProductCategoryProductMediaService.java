/*
 * Admin service for category product media, built on ProductCategoryProductMediaService with no
 * added methods.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryProductMediaRepository;
import org.mideto.ecommerce.service.ProductCategoryProductMediaService;

@Service
public class AdminProductCategoryProductMediaService extends ProductCategoryProductMediaService {
    
    /**
     * Only an entity-to-model converter is forwarded here, with no model-to-entity converter,
     * unlike the category and parent services in this package.
     */
    public AdminProductCategoryProductMediaService(
        AdminProductCategoryProductMediaRepository productCategoryProductMediaRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            productCategoryProductMediaRepository,
            entityToModelConverter
        );
    }
}
