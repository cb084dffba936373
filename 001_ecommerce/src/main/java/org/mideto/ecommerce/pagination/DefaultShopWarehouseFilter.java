/*
 * Builds the WHERE condition for shop warehouse queries from an optional shopId, status and
 * likeKeyword set through the nested builder. Each non-null value adds one condition, and the
 * conditions are joined with AND. The caller binds :shopId, :status and :likeKeyword under these
 * exact names.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import org.mideto.ecommerce.entity.ShopWarehouseStatus;

public class DefaultShopWarehouseFilter implements ShopWarehouseFilter {
    public final Long shopId;
    public final ShopWarehouseStatus status;
    public final String likeKeyword;

    protected DefaultShopWarehouseFilter(Builder builder) {
        this.shopId = builder.shopId;
        this.status = builder.status;
        this.likeKeyword = builder.likeKeyword;
    }

    /**
     * When shopId, status and likeKeyword are all null, no condition is added to the builder.
     */
    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (shopId != null) {
            answer.and("e.shopId = :shopId");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        // Substring search across three contact fields, wrapped in parentheses so that any one
        // field matching satisfies the group while shopId and status still apply. For example,
        // keyword "north" matches a displayName of "Northside Depot" only if the database
        // comparison ignores case; otherwise it needs the same case.
        if (likeKeyword != null) {
            String query = new EzyQueryConditionBuilder()
                .append("(")
                .append("e.displayName LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.email LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.phoneNumber LIKE CONCAT('%', :likeKeyword, '%')")
                .append(")")
                .build();
            answer.and(query);
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultShopWarehouseFilter> {
        protected Long shopId;
        protected ShopWarehouseStatus status;
        protected String likeKeyword;

        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder status(ShopWarehouseStatus status) {
            this.status = status;
            return this;
        }

        public Builder likeKeyword(String likeKeyword) {
            this.likeKeyword = likeKeyword;
            return this;
        }

        @Override
        public DefaultShopWarehouseFilter build() {
            return new DefaultShopWarehouseFilter(this);
        }
    }
}
