/*
 * Admin-side repository for DeliveryOrderProduct rows keyed by Long, joining the shared
 * DeliveryOrderProductRepository queries with EzyDatabaseRepository's generic access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryOrderProduct;
import org.mideto.ecommerce.repo.DeliveryOrderProductRepository;

@EzyRepository
public interface AdminDeliveryOrderProductRepository
        extends DeliveryOrderProductRepository, EzyDatabaseRepository<Long, DeliveryOrderProduct> {}
