/*
 * Paged shop repository: the common base is typed with the shop filter, pagination parameter and
 * Long ids, and getEntityType reports Shop.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.pagination.ShopFilter;
import org.mideto.ecommerce.pagination.ShopPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationShopRepository
    extends CommonPaginationRepository<
        ShopFilter,
        ShopPaginationParameter,
        Long,
        Shop> {

    @Override
    protected Class<Shop> getEntityType() {
        return Shop.class;
    }
}
