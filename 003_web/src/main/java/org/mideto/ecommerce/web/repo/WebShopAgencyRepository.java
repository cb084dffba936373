/*
 * Declares the web module's repository for ShopAgency entities keyed by Long ids, joining
 * ShopAgencyRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.repo.ShopAgencyRepository;

@EzyRepository
public interface WebShopAgencyRepository
        extends ShopAgencyRepository, EzyDatabaseRepository<Long, ShopAgency> {}
