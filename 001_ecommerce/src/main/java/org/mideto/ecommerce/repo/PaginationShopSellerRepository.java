/*
 * Pages shop sellers through the common base. The key is the composite ShopSellerId rather than a
 * Long, and getEntityType supplies the ShopSeller class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerId;
import org.mideto.ecommerce.pagination.ShopSellerFilter;
import org.mideto.ecommerce.pagination.ShopSellerPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationShopSellerRepository
    extends CommonPaginationRepository<
        ShopSellerFilter,
        ShopSellerPaginationParameter,
        ShopSellerId,
        ShopSeller> {

    @Override
    protected Class<ShopSeller> getEntityType() {
        return ShopSeller.class;
    }
}
