/*
 * Applies the pagination base to shop agencies with Long ids and their filter and parameter types;
 * the override returns ShopAgency.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.pagination.ShopAgencyFilter;
import org.mideto.ecommerce.pagination.ShopAgencyPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationShopAgencyRepository
    extends CommonPaginationRepository<
        ShopAgencyFilter,
        ShopAgencyPaginationParameter,
        Long,
        ShopAgency> {

    @Override
    protected Class<ShopAgency> getEntityType() {
        return ShopAgency.class;
    }
}
