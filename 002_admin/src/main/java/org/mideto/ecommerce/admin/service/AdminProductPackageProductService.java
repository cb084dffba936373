/*
 * Admin service for the products inside product packages, taking all of its behaviour from
 * ProductPackageProductService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminDeliverableProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductPackageProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductPackageRepository;
import org.mideto.ecommerce.service.ProductPackageProductService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminProductPackageProductService extends ProductPackageProductService {

    /**
     * It is the only service in this package that receives a ClockProxy. The clock comes first,
     * ahead of the deliverable product, package and package-product repositories, and all four are
     * forwarded in that order.
     */
    public AdminProductPackageProductService(
        ClockProxy clock,
        AdminDeliverableProductRepository deliverableProductRepository,
        AdminProductPackageRepository productPackageRepository,
        AdminProductPackageProductRepository productPackageProductRepository
    ) {
        super(
            clock,
            deliverableProductRepository,
            productPackageRepository,
            productPackageProductRepository
        );
    }
}
