/*
 * Exposes ShopSellerCustomer records, keyed by ShopSellerCustomerId, to the admin module, adding
 * two customer lookups on top of the shared queries.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;
import org.mideto.ecommerce.repo.ShopSellerCustomerRepository;

@EzyRepository
public interface AdminShopSellerCustomerRepository
        extends ShopSellerCustomerRepository, EzyDatabaseRepository<ShopSellerCustomerId, ShopSellerCustomer> {

    /**
     * The query is built from this method name, so renaming it changes which columns are matched.
     */
    List<ShopSellerCustomer> findByShopIdAndCustomerId(long shopId, long customerId);

    /**
     * Runs the same match for one customer across many shops; the In term matches any shop id in
     * the collection.
     */
    List<ShopSellerCustomer> findByShopIdInAndCustomerId(Collection<Long> shopIds, long customerId);
}
