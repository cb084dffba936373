/*
 * Declares the web module's repository for ProductDescription entities keyed by Long ids, joining
 * the shared ProductDescriptionRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductDescription;
import org.mideto.ecommerce.repo.ProductDescriptionRepository;

@EzyRepository
public interface WebProductDescriptionRepository
        extends ProductDescriptionRepository, EzyDatabaseRepository<Long, ProductDescription> {}
