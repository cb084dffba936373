/*
 * Admin-side repository for DeliverableProduct records keyed by Long, joining the shared
 * DeliverableProductRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.repo.DeliverableProductRepository;

@EzyRepository
public interface AdminDeliverableProductRepository
        extends DeliverableProductRepository, EzyDatabaseRepository<Long, DeliverableProduct> {}
