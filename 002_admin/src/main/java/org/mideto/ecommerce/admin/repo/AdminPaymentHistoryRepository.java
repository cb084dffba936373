/*
 * Admin-side repository for PaymentHistory entries keyed by Long, joining the shared
 * PaymentHistoryRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.PaymentHistory;
import org.mideto.ecommerce.repo.PaymentHistoryRepository;

@EzyRepository
public interface AdminPaymentHistoryRepository
        extends PaymentHistoryRepository, EzyDatabaseRepository<Long, PaymentHistory> {}
