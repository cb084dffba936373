/*
 * Pagination repository for product prices with Long keys, typed with the price filter and
 * pagination parameter; getEntityType gives the base ProductPrice.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.pagination.ProductPriceFilter;
import org.mideto.ecommerce.pagination.ProductPricePaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductPriceRepository
    extends CommonPaginationRepository<
        ProductPriceFilter,
        ProductPricePaginationParameter,
        Long,
        ProductPrice> {

    @Override
    protected Class<ProductPrice> getEntityType() {
        return ProductPrice.class;
    }
}
