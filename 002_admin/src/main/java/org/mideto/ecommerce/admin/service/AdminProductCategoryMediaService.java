/*
 * Admin service for product category media that inherits every operation from
 * ProductCategoryMediaService and only supplies the admin media repository to the parent.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminProductCategoryMediaRepository;
import org.mideto.ecommerce.service.ProductCategoryMediaService;

@Service
public class AdminProductCategoryMediaService extends ProductCategoryMediaService {

    public AdminProductCategoryMediaService(
        AdminProductCategoryMediaRepository productCategoryMediaRepository
    ) {
        super(productCategoryMediaRepository);
    }
}
