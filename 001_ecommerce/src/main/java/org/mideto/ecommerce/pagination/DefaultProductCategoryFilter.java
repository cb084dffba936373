/*
 * Builds the WHERE condition for categories on alias e from optional status, type and keyword
 * filters. Each non-null field adds one clause with a parameter of the same name, which the caller
 * binds.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.Builder;

import java.util.Collection;

@Builder
public class DefaultProductCategoryFilter
    implements ProductCategoryFilter {

    public final String status;
    public final Collection<String> statuses;
    public final String type;
    public final Collection<String> types;
    public final String likeKeyword;

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (status != null) {
            // This is the first clause that can be added, so it has no earlier clause to join and
            // is added with append.
            answer.append("e.status = :status");
        }
        if (statuses != null) {
            answer.and("e.status in :statuses");
        }
        if (type != null) {
            answer.and("e.type = :type");
        }
        if (types != null) {
            answer.and("e.type in :types");
        }
        if (likeKeyword != null) {
            // The three LIKE tests are built inside their own parentheses so their ORs stay a
            // single term under the outer AND; the keyword may match anywhere in name, displayName
            // or description.
            String query = new EzyQueryConditionBuilder()
                .append("(")
                .append("e.name LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.displayName LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.description LIKE CONCAT('%', :likeKeyword, '%')")
                .append(")")
                .build();
            answer.and(query);
        }
        return answer.build();
    }
}
