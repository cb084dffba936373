/*
 * Exposes ShopSellerCustomerCommission records to the admin module, combining generic
 * EzyDatabaseRepository operations with shared ShopSellerCustomerCommissionRepository queries.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopSellerCustomerCommission;
import org.mideto.ecommerce.entity.ShopSellerCustomerCommissionId;
import org.mideto.ecommerce.repo.ShopSellerCustomerCommissionRepository;

/**
 * Ids are ShopSellerCustomerCommissionId composite keys; the order of the two parent interfaces
 * adds no behaviour of its own.
 */
@EzyRepository
public interface AdminShopSellerCustomerCommissionRepository
        extends EzyDatabaseRepository<ShopSellerCustomerCommissionId, ShopSellerCustomerCommission>,
        ShopSellerCustomerCommissionRepository {}
