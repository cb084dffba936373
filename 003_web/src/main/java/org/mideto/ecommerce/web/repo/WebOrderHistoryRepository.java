/*
 * Declares the web module's repository for OrderHistory entities keyed by Long ids, joining
 * OrderHistoryRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.repo.OrderHistoryRepository;

@EzyRepository
public interface WebOrderHistoryRepository
        extends OrderHistoryRepository, EzyDatabaseRepository<Long, OrderHistory> {}
