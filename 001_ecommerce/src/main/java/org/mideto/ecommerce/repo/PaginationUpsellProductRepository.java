/*
 * Paginates UpsellProduct entities by binding the shared pagination repository to its filter, page
 * parameter and Long id types; getEntityType supplies the class that erased generics cannot reveal
 * at runtime.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.pagination.UpsellProductFilter;
import org.mideto.ecommerce.pagination.UpsellProductPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationUpsellProductRepository extends CommonPaginationRepository<
    UpsellProductFilter,
    UpsellProductPaginationParameter,
    Long,
    UpsellProduct> {

    @Override
    protected Class<UpsellProduct> getEntityType() {
        return UpsellProduct.class;
    }
}
