/*
 * Declares the web module's repository for DeliverableProduct entities keyed by Long ids, joining
 * the shared DeliverableProductRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.repo.DeliverableProductRepository;

@EzyRepository
public interface WebDeliverableProductRepository
        extends DeliverableProductRepository, EzyDatabaseRepository<Long, DeliverableProduct> {}
