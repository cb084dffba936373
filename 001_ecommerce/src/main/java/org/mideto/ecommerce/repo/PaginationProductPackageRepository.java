/*
 * Pairs product packages and their Long ids with the shared pagination base and the package filter
 * and parameter types; the single override names ProductPackage.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.pagination.ProductPackageFilter;
import org.mideto.ecommerce.pagination.ProductPackagePaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductPackageRepository
    extends CommonPaginationRepository<
        ProductPackageFilter,
        ProductPackagePaginationParameter,
        Long,
        ProductPackage> {

    @Override
    protected Class<ProductPackage> getEntityType() {
        return ProductPackage.class;
    }
}
