/*
 * Declares the web module's repository for DeliveryOrderProduct entities keyed by Long ids,
 * joining the shared DeliveryOrderProductRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryOrderProduct;
import org.mideto.ecommerce.repo.DeliveryOrderProductRepository;

@EzyRepository
public interface WebDeliveryOrderProductRepository
        extends DeliveryOrderProductRepository, EzyDatabaseRepository<Long, DeliveryOrderProduct> {}
