/*
 * Declares a lookup of voucher usage history by order.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import org.mideto.ecommerce.entity.VoucherUsageHistory;

public interface VoucherUsageHistoryRepository
    extends EzyDatabaseRepository<Long, VoucherUsageHistory> {

    /**
     * With more than one row for an order, ORDER BY id DESC puts the newest first.
     */
    @EzyQuery(
        "SELECT e FROM VoucherUsageHistory e" +
            " WHERE e.orderId = ?0" +
            " ORDER BY e.id DESC"
    )
    VoucherUsageHistory findByOrderIdOrderByIdDesc(long orderId);
}
