/*
 * Persists payment service settings keyed by Long id and looks them up by string code, either as
 * entities or as a code-and-name projection.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.PaymentServiceSetting;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.result.PaymentServiceCodeAndNameResult;

public interface PaymentServiceSettingRepository
    extends EzyDatabaseRepository<Long, PaymentServiceSetting> {

    void deleteByCode(String code);

    List<PaymentServiceSetting> findByCodeIn(Collection<String> codes);

    /**
     * Only ACTIVATED settings among the given codes are returned, sorted by priority and then by
     * name; for example, A (priority 2), B (1) and C (1) come back as B, C, A.
     */
    @EzyQuery(
        "SELECT e.code, e.name FROM PaymentServiceSetting e" +
        " WHERE e.code in ?0 AND e.status = 'ACTIVATED'" +
        " ORDER BY e.priority ASC, e.name ASC"
    )
    List<PaymentServiceCodeAndNameResult> findActivatedPaymentServiceCodeAndNameByCodeIn(
        Collection<String> codes
    );

    long countByStatus(PaymentServiceSettingStatus status);
}
