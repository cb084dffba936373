/*
 * Builds the WHERE condition for affiliate-token queries, adding an equality test only for each
 * field that is set.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.AccessLevel;
import lombok.Builder;
import lombok.experimental.FieldDefaults;

@Builder
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = true)
public class DefaultAffiliateTokenFilter implements AffiliateTokenFilter {

    Long shopId;
    String affiliateToken;

    /**
     * When both fields are set, their clauses are joined by AND, and each placeholder takes its
     * field's name.
     */
    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (shopId != null) {
            answer.and("e.shopId = :shopId");
        }
        if (affiliateToken != null) {
            answer.and("e.affiliateToken = :affiliateToken");
        }
        return answer.build();
    }
}
