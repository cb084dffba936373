/*
 * Inherited EzyData CRUD for PaymentHistory records keyed by Long ids, with no extra queries.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.PaymentHistory;

public interface PaymentHistoryRepository extends EzyDatabaseRepository<Long, PaymentHistory> {
}
