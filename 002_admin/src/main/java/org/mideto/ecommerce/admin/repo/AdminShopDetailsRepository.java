/*
 * Exposes ShopDetails records to the admin module by a Long id, joining shared
 * ShopDetailsRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopDetails;
import org.mideto.ecommerce.repo.ShopDetailsRepository;

@EzyRepository
public interface AdminShopDetailsRepository
        extends ShopDetailsRepository, EzyDatabaseRepository<Long, ShopDetails> {}
