/*
 * Admin-side repository for DeliveryOrderHistory entries keyed by Long, joining the shared
 * DeliveryOrderHistoryRepository queries with EzyDatabaseRepository's generic access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.repo.DeliveryOrderHistoryRepository;

@EzyRepository
public interface AdminDeliveryOrderHistoryRepository
        extends DeliveryOrderHistoryRepository, EzyDatabaseRepository<Long, DeliveryOrderHistory> {}
