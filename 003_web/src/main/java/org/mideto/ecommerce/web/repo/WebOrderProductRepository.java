/*
 * Declares the web module's repository for OrderProduct entities keyed by Long ids, joining
 * OrderProductRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.repo.OrderProductRepository;

@EzyRepository
public interface WebOrderProductRepository
        extends OrderProductRepository, EzyDatabaseRepository<Long, OrderProduct> {}
