/*
 * Declares the web module's repository for ShopDetails entities keyed by Long ids, joining
 * ShopDetailsRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopDetails;
import org.mideto.ecommerce.repo.ShopDetailsRepository;

@EzyRepository
public interface WebShopDetailsRepository
        extends ShopDetailsRepository, EzyDatabaseRepository<Long, ShopDetails> {}
