/*
 * Admin service for product package counts, built on ProductPackageCountService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ecommerce.service.ProductPackageCountService;

@Service
public class AdminProductPackageCountService extends ProductPackageCountService {
    
    /**
     * Its one dependency is typed as ProductPackageRepository rather than as an admin repository.
     */
    public AdminProductPackageCountService(
        ProductPackageRepository productPackageRepository
    ) {
        super(productPackageRepository);
    }

}
