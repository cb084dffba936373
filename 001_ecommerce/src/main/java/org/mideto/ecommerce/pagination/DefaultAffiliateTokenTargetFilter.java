/*
 * Filters affiliate-token targets by token id and by a keyword matched exactly against several
 * related names.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.AccessLevel;
import lombok.Builder;
import lombok.experimental.FieldDefaults;

@Builder
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = true)
public class DefaultAffiliateTokenTargetFilter
    implements AffiliateTokenTargetFilter {

    Long affiliateTokenId;
    String keyword;

    /**
     * Joins are added only when a keyword is set, because only the keyword clause uses aliases a
     * to d. The inner join keeps targets whose token exists, while the left joins keep targets
     * that lack a user, product or category.
     */
    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        if (keyword != null) {
            queryString
                .append(" INNER JOIN AffiliateToken a ON a.id = e.affiliateTokenId")
                .append(" LEFT JOIN User b ON b.id = e.forUserId")
                .append(" LEFT JOIN Product c ON c.id = e.forProductId")
                .append(" LEFT JOIN ProductCategory d ON d.id = e.forProductCategoryId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (affiliateTokenId != null) {
            answer.and("e.affiliateTokenId = :affiliateTokenId");
        }
        // The ORs are wrapped in parentheses so that, when a token id is also set, the result
        // reads as the token-id test AND any one keyword match.
        if (keyword != null) {
            answer.and(
                new EzyQueryConditionBuilder()
                    .append("(")
                    .append("a.affiliateToken = :keyword")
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
