/*
 * Declares the web module's repository for ProductTag entities keyed by Long ids, joining
 * ProductTagRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ecommerce.repo.ProductTagRepository;

@EzyRepository
public interface WebProductTagRepository
        extends ProductTagRepository, EzyDatabaseRepository<Long, ProductTag> {}
