/*
 * Exposes ShopProductMaterial records to the admin module, combining shared
 * ShopProductMaterialRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopProductMaterial;
import org.mideto.ecommerce.entity.ShopProductMaterialId;
import org.mideto.ecommerce.repo.ShopProductMaterialRepository;

/**
 * Lookups and deletes by id take a ShopProductMaterialId composite key rather than a single Long.
 */
@EzyRepository
public interface AdminShopProductMaterialRepository
        extends ShopProductMaterialRepository, EzyDatabaseRepository<ShopProductMaterialId, ShopProductMaterial> {}
