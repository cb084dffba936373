/*
 * Exposes ShopSeller records, keyed by ShopSellerId composite keys, to the admin module and adds a
 * lookup across several shops.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerId;
import org.mideto.ecommerce.repo.ShopSellerRepository;

@EzyRepository
public interface AdminShopSellerRepository
        extends ShopSellerRepository, EzyDatabaseRepository<ShopSellerId, ShopSeller> {

    /**
     * Matches sellers for one user in any shop in shopIds; the query comes from the method name.
     */
    List<ShopSeller> findByShopIdInAndUserId(Collection<Long> shopIds, long userId);
}
