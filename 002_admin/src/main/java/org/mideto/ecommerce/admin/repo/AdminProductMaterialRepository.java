/*
 * Admin-side repository for ProductMaterial records keyed by Long, joining the shared
 * ProductMaterialRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.repo.ProductMaterialRepository;

@EzyRepository
public interface AdminProductMaterialRepository
        extends ProductMaterialRepository, EzyDatabaseRepository<Long, ProductMaterial> {}
