/*
 * Builds the WHERE condition for agency member queries from an optional agencyId and memberType.
 * Each non-null value adds an equality test, and the tests are joined with AND. With both values
 * null, the builder gets no condition at all.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import org.mideto.ecommerce.entity.ShopAgencyMemberType;

public class DefaultShopAgencyMemberFilter implements ShopAgencyMemberFilter {
    public final Long agencyId;
    public final ShopAgencyMemberType memberType;

    protected DefaultShopAgencyMemberFilter(Builder builder) {
        this.agencyId = builder.agencyId;
        this.memberType = builder.memberType;
    }

    /**
     * With agencyId 5 and a memberType set, a row must match both values. The caller must bind
     * :agencyId and :memberType under exactly these names.
     */
    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (agencyId != null) {
            answer.and("e.agencyId = :agencyId");
        }
        if (memberType != null) {
            answer.and("e.memberType = :memberType");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both fields start as null, so a setter that is never called leaves that filter out of the
     * condition.
     */
    public static class Builder implements EzyBuilder<DefaultShopAgencyMemberFilter> {
        protected Long agencyId;
        protected ShopAgencyMemberType memberType;

        public Builder agencyId(Long agencyId) {
            this.agencyId = agencyId;
            return this;
        }

        public Builder memberType(ShopAgencyMemberType memberType) {
            this.memberType = memberType;
            return this;
        }

        @Override
        public DefaultShopAgencyMemberFilter build() {
            return new DefaultShopAgencyMemberFilter(this);
        }
    }
}
