/*
 * Produces a query condition on the order status of entities aliased as e, from a single status
 * and/or a collection of statuses set through the builder. Each non-null field adds one
 * named-parameter clause joined by and(), so setting both requires the status to equal orderStatus
 * and also to be in orderStatuses.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultUserOrderStatusFilter implements UserOrderStatusFilter {

    public final String orderStatus;
    public final Collection<String> orderStatuses;

    protected DefaultUserOrderStatusFilter(Builder builder) {
        this.orderStatus = builder.orderStatus;
        this.orderStatuses = builder.orderStatuses;
    }

    @Override
    public String matchingCondition() {
        // With neither field set, no clause is added to the builder.
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (orderStatus != null) {
            answer.and("e.orderStatus = :orderStatus");
        }
        if (orderStatuses != null) {
            answer.and("e.orderStatus IN :orderStatuses");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultUserOrderStatusFilter> {
        private String orderStatus;
        private Collection<String> orderStatuses;

        public Builder orderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        /**
         * The collection is assigned directly, so later changes the caller makes to it show up in
         * the built filter.
         */
        public Builder orderStatuses(Collection<String> orderStatuses) {
            this.orderStatuses = orderStatuses;
            return this;
        }

        @Override
        public DefaultUserOrderStatusFilter build() {
            return new DefaultUserOrderStatusFilter(this);
        }
    }
}
