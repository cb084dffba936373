/*
 * Sets up paged queries for product categories keyed by Long, with their filter and
 * pagination-parameter types; getEntityType hands the base the ProductCategory class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.pagination.ProductCategoryFilter;
import org.mideto.ecommerce.pagination.ProductCategoryPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductCategoryRepository
    extends CommonPaginationRepository<
        ProductCategoryFilter,
        ProductCategoryPaginationParameter,
        Long,
        ProductCategory> {

    @Override
    protected Class<ProductCategory> getEntityType() {
        return ProductCategory.class;
    }
}
