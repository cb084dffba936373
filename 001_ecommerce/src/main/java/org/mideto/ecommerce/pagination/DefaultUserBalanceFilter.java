/*
 * Builds a query condition string for filtering user balance rows aliased as e. The builder
 * collects optional criteria, build() copies them into public final fields, and
 * matchingCondition() adds one named-parameter clause for each non-null field. Only placeholders
 * such as :userId appear in the string, so the query that uses it has to bind each name to the
 * matching field value.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultUserBalanceFilter implements UserBalanceFilter {

    public final String userType;
    public final Long userId;
    public final Collection<Long> userIds;
    public final Long currencyId;
    public final String balanceLt;
    public final String balanceGte;

    protected DefaultUserBalanceFilter(Builder builder) {
        this.userType = builder.userType;
        this.userId = builder.userId;
        this.userIds = builder.userIds;
        this.currencyId = builder.currencyId;
        this.balanceLt = builder.balanceLt;
        this.balanceGte = builder.balanceGte;
    }

    @Override
    public String matchingCondition() {
        // Clauses are added in a fixed order and joined with and(), so userType="X" plus
        // balanceGte="100" gives the userType clause followed by the balance >= clause. Fields
        // left null add nothing.
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (userType != null) {
            answer.and("e.userType = :userType");
        }
        if (userId != null) {
            answer.and("e.userId = :userId");
        }
        // userId and userIds are checked independently, so setting both adds both clauses and a
        // row has to satisfy each of them.
        if (userIds != null) {
            answer.and("e.userId IN :userIds");
        }
        if (currencyId != null) {
            answer.and("e.currencyId = :currencyId");
        }
        // balanceLt and balanceGte together form a half-open range: 100 and 500 keep balances from
        // 100 up to but not including 500.
        if (balanceLt != null) {
            answer.and("e.balance < :balanceLt");
        }
        if (balanceGte != null) {
            answer.and("e.balance >= :balanceGte");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable builder whose setters return this for chaining. Unset fields stay null, which
     * matchingCondition treats as no restriction.
     */
    public static class Builder implements EzyBuilder<DefaultUserBalanceFilter> {
        private String userType;
        private Long userId;
        private Collection<Long> userIds;
        private Long currencyId;
        private String balanceLt;
        private String balanceGte;


        public Builder userType(String userType) {
            this.userType = userType;
            return this;
        }

        /**
         * The value passed here is stored in userId.
         */
        public Builder orderId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder userIds(Collection<Long> userIds) {
            this.userIds = userIds;
            return this;
        }

        public Builder currencyId(Long currencyId) {
            this.currencyId = currencyId;
            return this;
        }

        public Builder balanceLt(String balanceLt) {
            this.balanceLt = balanceLt;
            return this;
        }

        public Builder balanceGte(String balanceGte) {
            this.balanceGte = balanceGte;
            return this;
        }

        @Override
        public DefaultUserBalanceFilter build() {
            return new DefaultUserBalanceFilter(this);
        }
    }
}
