/*
 * Gives basic persistence for seller-customer commission records keyed by the composite
 * ShopSellerCustomerCommissionId. It declares no queries of its own.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ShopSellerCustomerCommission;
import org.mideto.ecommerce.entity.ShopSellerCustomerCommissionId;

public interface ShopSellerCustomerCommissionRepository
    extends EzyDatabaseRepository<ShopSellerCustomerCommissionId, ShopSellerCustomerCommission> {
}
