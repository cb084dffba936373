/*
 * Builds the condition for voucher usage history lookups: voucherId, orderId, userId and status
 * each add one equality clause on alias e when non-null.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import org.mideto.ecommerce.entity.VoucherUsageStatus;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class DefaultVoucherUsageHistoryFilter implements VoucherUsageHistoryFilter {

    public final Long voucherId;
    public final Long orderId;
    public final Long userId;
    public final VoucherUsageStatus status;

    @Override
    public String matchingCondition() {
        // With voucherId=7 and status set, a row must match both e.voucherId and e.status. orderId
        // and userId add nothing when null.
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (voucherId != null) {
            answer.append("e.voucherId = :voucherId");
        }
        if (orderId != null) {
            answer.and("e.orderId = :orderId");
        }
        if (userId != null) {
            answer.and("e.userId = :userId");
        }
        if (status != null) {
            // status is a VoucherUsageStatus enum value, bound under the name status.
            answer.and("e.status = :status");
        }
        return answer.build();
    }

}
