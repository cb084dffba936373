/*
 * Admin-side repository for OrderHistory entries keyed by Long, joining the shared
 * OrderHistoryRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.repo.OrderHistoryRepository;

@EzyRepository
public interface AdminOrderHistoryRepository
        extends OrderHistoryRepository, EzyDatabaseRepository<Long, OrderHistory> {}
