/*
 * Builds a WHERE fragment for affiliate-token usage history queries from whichever of its four
 * fields are non-null. Each non-null field becomes an equality test on entity alias e, using a
 * named placeholder with the same name as the field. Lombok's @Builder supplies the builder and
 * the constructor for the final fields.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;

import lombok.Builder;
import org.mideto.ecommerce.entity.AffiliateTokenUsageStatus;

@Builder
public class DefaultAffiliateTokenUsageHistoryFilter implements AffiliateTokenUsageHistoryFilter {
    public final Long affiliateTokenId;
    public final Long orderId;
    public final Long userId;
    public final AffiliateTokenUsageStatus status;

    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (affiliateTokenId != null) {
            answer.append("e.affiliateTokenId = :affiliateTokenId");
        }
        if (orderId != null) {
            answer.and("e.orderId = :orderId");
        }
        if (userId != null) {
            answer.and("e.userId = :userId");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        return answer.build();
    }
}
