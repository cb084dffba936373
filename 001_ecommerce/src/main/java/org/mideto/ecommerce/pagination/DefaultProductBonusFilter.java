/*
 * Turns the set fields into an AND-joined condition on alias e, with one equality test per
 * non-null field, each bound to a parameter named after the field; null fields add nothing, so
 * setting only productId yields just the productId test.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.Builder;

@Builder
public class DefaultProductBonusFilter
    implements ProductBonusFilter {

    public final Long productId;
    public final String bonusType;
    public final String bonusItemType;

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (productId != null) {
            answer.and("e.productId = :productId");
        }
        if (bonusType != null) {
            answer.and("e.bonusType = :bonusType");
        }
        if (bonusItemType != null) {
            answer.and("e.bonusItemType = :bonusItemType");
        }
        return answer.build();
    }
}
