/*
 * Repository for OrderProductChild rows keyed by the composite OrderProductChildId; it declares no
 * queries of its own.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.OrderProductChild;
import org.mideto.ecommerce.entity.OrderProductChildId;

public interface OrderProductChildRepository
    extends EzyDatabaseRepository<OrderProductChildId, OrderProductChild> {
}
