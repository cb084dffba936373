/*
 * Admin-side repository for ProcessDeliveryOrder records keyed by Long, joining the shared
 * ProcessDeliveryOrderRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProcessDeliveryOrder;
import org.mideto.ecommerce.repo.ProcessDeliveryOrderRepository;

@EzyRepository
public interface AdminProcessDeliveryOrderRepository
        extends ProcessDeliveryOrderRepository, EzyDatabaseRepository<Long, ProcessDeliveryOrder> {}
