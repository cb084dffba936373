/*
 * Types the common pagination base for products with Long ids and the product filter and parameter
 * classes; getEntityType reports Product.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ecommerce.pagination.ProductPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductRepository
    extends CommonPaginationRepository<
        ProductFilter,
        ProductPaginationParameter,
        Long,
        Product> {

    @Override
    protected Class<Product> getEntityType() {
        return Product.class;
    }
}
