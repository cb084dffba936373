/*
 * Product bonuses with Long ids are paged through the shared base, using their own filter and
 * pagination-parameter types, and the override names the ProductBonus class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductBonus;
import org.mideto.ecommerce.pagination.ProductBonusFilter;
import org.mideto.ecommerce.pagination.ProductBonusPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductBonusRepository
    extends CommonPaginationRepository<
        ProductBonusFilter,
        ProductBonusPaginationParameter,
        Long,
        ProductBonus> {

    @Override
    protected Class<ProductBonus> getEntityType() {
        return ProductBonus.class;
    }
}
