/*
 * Builds the two query pieces for order searches. decorateQueryStringBeforeWhere adds a join on
 * the DataIndex keyword table, and matchingCondition produces the WHERE fragment, which may refer
 * to that join's alias k. Both methods test the same keywords field, so the alias is declared
 * exactly when it is used. The caller must place the join text before WHERE and the condition
 * after it, and every other criterion tests columns of the order entity e.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultOrderFilter implements OrderFilter {
    public final Long orderId;
    public final Collection<Long> orderIds;
    public final Long shopId;
    public final Long creatorUserId;
    public final Collection<String> statuses;
    public final Collection<String> keywords;

    protected DefaultOrderFilter(Builder builder) {
        this.orderId = builder.orderId;
        this.orderIds = builder.orderIds;
        this.shopId = builder.shopId;
        this.creatorUserId = builder.creatorUserId;
        this.statuses = builder.statuses;
        this.keywords = builder.keywords;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        if (keywords != null) {
            queryString.append(" INNER JOIN DataIndex k ON e.id = k.dataId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (orderId != null) {
            answer.append("e.id = :orderId");
        }
        if (statuses != null) {
            answer.and("e.status in :statuses");
        }
        if (orderIds != null) {
            answer.and("e.id in :orderIds");
        }
        if (creatorUserId != null) {
            answer.and("e.creatorUserId = :creatorUserId");
        }
        if (shopId != null) {
            answer.and("e.shopId = :shopId");
        }
        // Limits index rows to the order data type, so keywords indexed under other data types
        // cannot match by id. Example: keywords [a, b] adds this dataType test together with
        // k.keyword IN :keywords.
        if (keywords != null) {
            answer.and("k.dataType = 'ecommerce_orders'")
                .and("k.keyword IN :keywords");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultOrderFilter> {
        protected Long orderId;
        protected Collection<Long> orderIds;
        protected Long shopId;
        protected Long creatorUserId;
        protected Collection<String> statuses;
        protected Collection<String> keywords;

        public Builder orderId(Long orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder orderIds(Collection<Long> orderIds) {
            this.orderIds = orderIds;
            return this;
        }

        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder creatorUserId(Long creatorUserId) {
            this.creatorUserId = creatorUserId;
            return this;
        }

        public Builder statuses(Collection<String> statuses) {
            this.statuses = statuses;
            return this;
        }

        public Builder keywords(Collection<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        @Override
        public DefaultOrderFilter build() {
            return new DefaultOrderFilter(this);
        }
    }
}
