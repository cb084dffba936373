/*
 * Declares the web module's repository for DeliveryOrderHistory entities keyed by Long ids,
 * joining the shared DeliveryOrderHistoryRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.repo.DeliveryOrderHistoryRepository;

@EzyRepository
public interface WebDeliveryOrderHistoryRepository
        extends DeliveryOrderHistoryRepository, EzyDatabaseRepository<Long, DeliveryOrderHistory> {}
