/*
 * Stores links between a shop's seller and that seller's customers under a composite key.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;

public interface ShopSellerCustomerRepository
    extends EzyDatabaseRepository<ShopSellerCustomerId, ShopSellerCustomer> {

    /**
     * The query is derived from the method name and returns the rows of one shop and seller whose
     * customerId is in the given collection.
     */
    List<ShopSellerCustomer> findByShopIdAndSellerIdAndCustomerIdIn(
        long shopId,
        long sellerId,
        Collection<Long>  customerIds
    );
}
