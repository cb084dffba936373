/*
 * Exposes ShopProductColor records to the admin module, combining shared
 * ShopProductColorRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopProductColor;
import org.mideto.ecommerce.entity.ShopProductColorId;
import org.mideto.ecommerce.repo.ShopProductColorRepository;

/**
 * Lookups and deletes by id take a ShopProductColorId composite key rather than a single Long.
 */
@EzyRepository
public interface AdminShopProductColorRepository
        extends ShopProductColorRepository, EzyDatabaseRepository<ShopProductColorId, ShopProductColor> {}
