/*
 * Looks up the sellers of one shop, either by composite key or by a batch of user ids.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerId;

public interface ShopSellerRepository
    extends EzyDatabaseRepository<ShopSellerId, ShopSeller> {
    
    /**
     * The query is derived from the method name and returns the sellers of one shop whose userId
     * is in the given collection.
     */
    List<ShopSeller> findByShopIdAndUserIdIn(long shopId, Collection<Long> userIds);
}
