/*
 * Filters shops by search keywords through the DataIndex table. decorateQueryStringBeforeWhere
 * adds the join on the shop id, and matchingCondition adds the conditions that use the alias k.
 * Both act only when keywords is non-null, so they must be applied to the same query together.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultShopFilter implements ShopFilter {
    public final Collection<String> keywords;

    protected DefaultShopFilter(Builder builder) {
        this.keywords = builder.keywords;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        if (keywords != null) {
            queryString.append(" INNER JOIN DataIndex k")
                .append(" ON e.id = k.dataId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        // The dataType literal keeps only index rows for shops. A shop indexed under two of the
        // given keywords joins twice, so it can appear twice in the result.
        if (keywords != null) {
            answer.and("k.dataType = 'ecommerce_shops'")
                .and("k.keyword IN :keywords");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultShopFilter> {
        protected Collection<String> keywords;

        public Builder keywords(Collection<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        @Override
        public DefaultShopFilter build() {
            return new DefaultShopFilter(this);
        }
    }
}
