/*
 * Builds voucher target queries in two parts that go into the same query.
 * decorateQueryStringBeforeWhere appends joins to Voucher, User, Product and ProductCategory, and
 * matchingCondition adds the WHERE conditions. The keyword condition refers to the join aliases a,
 * b, c and d, so it only resolves when those joins were appended first.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class DefaultVoucherTargetFilter implements VoucherTargetFilter {

    public final Long voucherId;
    public final String keyword;

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // Joins are added only when keyword is set, which is also the only case where
        // matchingCondition uses a to d. The user, product and category joins are LEFT joins, so
        // targets that lack those references still appear.
        if (keyword != null) {
            queryString
                .append(" INNER JOIN Voucher a ON a.id = e.voucherId")
                .append(" LEFT JOIN User b ON b.id = e.forUserId")
                .append(" LEFT JOIN Product c ON c.id = e.forProductId")
                .append(" LEFT JOIN ProductCategory d ON d.id = e.forProductCategoryId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (voucherId != null) {
            answer.and("e.voucherId = :voucherId");
        }
        // The inner builder wraps the OR chain in parentheses so that it counts as one term under
        // the outer AND. With voucherId=5 and keyword="ABC", only targets of voucher 5 where any
        // of the four columns equals ABC are kept.
        if (keyword != null) {
            answer.and(
                new EzyQueryConditionBuilder()
                    .append("(")
                    .append("a.code = :keyword")
                    .or("b.username = :keyword")
                    .or("c.productCode = :keyword")
                    .or("d.name = :keyword")
                    .append(")")
                    .build()
            );
        }
        return answer.build();
    }

}
