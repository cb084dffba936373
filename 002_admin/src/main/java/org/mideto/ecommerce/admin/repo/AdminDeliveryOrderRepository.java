/*
 * Admin-side repository for DeliveryOrder records keyed by Long, joining the shared
 * DeliveryOrderRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.repo.DeliveryOrderRepository;

@EzyRepository
public interface AdminDeliveryOrderRepository
        extends DeliveryOrderRepository, EzyDatabaseRepository<Long, DeliveryOrder> {}
