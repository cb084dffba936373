/*
 * Adds joins before the WHERE clause and a matching condition on alias e. The e rows are tied to
 * ProductCategoryProduct by both category id and product id, and Product is joined as p only when
 * a product-status filter is set.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.Builder;

import java.util.Collection;

@Builder
public class DefaultProductCategoryProductMediaFilter
    implements ProductCategoryProductMediaFilter {

    public final Long categoryId;
    public final String productStatus;
    public final Collection<String> productStatuses;

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        queryString
            .append(" INNER JOIN ProductCategoryProduct cp")
            .append(" ON cp.categoryId = e.productCategoryId AND cp.productId = e.productId");
        // This test mirrors the p conditions in matchingCondition; if either side changes alone,
        // the condition would name an alias p that was never joined.
        if (productStatus != null || productStatuses != null) {
            queryString.append(" INNER JOIN Product p")
                .append(" ON e.productId = p.id");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (categoryId != null) {
            answer.append("e.productCategoryId = :categoryId");
        }
        if (productStatus != null) {
            answer.and("p.status = :productStatus");
        }
        if (productStatuses != null) {
            answer.and("p.status in :productStatuses");
        }
        return answer.build();
    }
}
