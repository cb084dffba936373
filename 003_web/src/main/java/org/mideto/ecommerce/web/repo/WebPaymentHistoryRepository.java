/*
 * Declares the web module's repository for PaymentHistory entities keyed by Long ids, joining the
 * shared PaymentHistoryRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.PaymentHistory;
import org.mideto.ecommerce.repo.PaymentHistoryRepository;

@EzyRepository
public interface WebPaymentHistoryRepository
        extends PaymentHistoryRepository, EzyDatabaseRepository<Long, PaymentHistory> {}
