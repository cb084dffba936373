/*
 * Declares the web module's repository for ProductMaterial entities keyed by Long ids, joining the
 * shared ProductMaterialRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.repo.ProductMaterialRepository;

@EzyRepository
public interface WebProductMaterialRepository
        extends ProductMaterialRepository, EzyDatabaseRepository<Long, ProductMaterial> {}
