/*
 * Narrows a user query to users who have a ShopSeller row, optionally only the sellers of one
 * shop. The join is added before the WHERE clause and exposes the alias ss, which
 * matchingCondition then filters on. The shopId comes from a Builder that extends the default user
 * builder.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.io.EzyStrings;

import org.mideto.ezyplatform.pagination.DefaultUserFilter;

public class AdminShopSellerUserFilter
    extends DefaultUserFilter {

    public final Long shopId;

    protected AdminShopSellerUserFilter(Builder builder) {
        super(builder);
        this.shopId = builder.shopId;
    }

    @Override
    public void decorateQueryStringBeforeWhere(
        StringBuilder queryString
    ) {
        super.decorateQueryStringBeforeWhere(queryString);
        // The join condition assumes that the base query aliases the user entity as e.
        queryString.append(" INNER JOIN ShopSeller ss")
            .append(" ON e.id = ss.userId");
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        // If no shopId is set, the inner join alone still keeps only users who have some
        // ShopSeller row.
        if (shopId != null) {
            answer.and("ss.shopId = :shopId");
        }
        // The parent's condition is appended after the shop condition. A blank parent condition is
        // skipped, so an empty AND term is never added.
        String otherCondition = super.matchingCondition();
        if (EzyStrings.isNotBlank(otherCondition)) {
            answer.and(otherCondition);
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This is a fluent builder. If shopId is left unset, the resulting filter has no shop
     * restriction.
     */
    public static class Builder
        extends DefaultUserFilter.Builder<Builder> {

        private Long shopId;

        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        @Override
        public AdminShopSellerUserFilter build() {
            return new AdminShopSellerUserFilter(this);
        }
    }
}
