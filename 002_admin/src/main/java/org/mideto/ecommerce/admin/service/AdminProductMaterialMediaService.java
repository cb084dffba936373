/*
 * Admin service for product material media that inherits every operation from
 * ProductMaterialMediaService and only forwards the admin material media repository.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminProductMaterialMediaRepository;
import org.mideto.ecommerce.service.ProductMaterialMediaService;

@Service
public class AdminProductMaterialMediaService extends ProductMaterialMediaService {

    public AdminProductMaterialMediaService(
        AdminProductMaterialMediaRepository productMaterialMediaRepository
    ) {
        super(productMaterialMediaRepository);
    }
}
