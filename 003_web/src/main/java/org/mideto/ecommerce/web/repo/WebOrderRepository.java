/*
 * Declares the web module's repository for Order entities keyed by Long ids, joining
 * OrderRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.repo.OrderRepository;

@EzyRepository
public interface WebOrderRepository
        extends OrderRepository, EzyDatabaseRepository<Long, Order> {}
