/*
 * Narrows the default user filter to users linked to a shop or seller. It joins the
 * ShopSellerCustomer table and adds optional shop and seller conditions to the parent's own
 * conditions. The builder collects the two ids alongside the parent's builder fields, and build
 * creates the filter.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.io.EzyStrings;

import org.mideto.ezyplatform.pagination.DefaultUserFilter;

public class AdminCustomerOfShopSellerFilter extends DefaultUserFilter {

    /**
     * Either id may be null, and a null id adds no condition for that column.
     */
    public final Long shopId;
    public final Long sellerId;

    protected AdminCustomerOfShopSellerFilter(AdminCustomerOfShopSellerFilter.Builder builder) {
        super(builder);
        shopId = builder.shopId;
        sellerId = builder.sellerId;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // The parent's text comes first, and the join is added after it, so it follows whatever
        // the parent writes before WHERE.
        super.decorateQueryStringBeforeWhere(queryString);
        // This is an inner join, so users with no ShopSellerCustomer row are left out even when
        // both ids are null.
        queryString.append(" INNER JOIN ShopSellerCustomer ssc ON e.id = ssc.customerId");
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (shopId != null) {
            // The condition uses the named parameter :shopId, which must be bound to this field's
            // value when the query runs.
            answer.and("ssc.shopId = :shopId");
        }
        if (sellerId != null) {
            answer.and("ssc.sellerId = :sellerId");
        }
        // The parent's condition is added after the shop and seller clauses, and only if it is not
        // blank. For example, with shopId 5, a null sellerId and a blank parent condition, only
        // the shop clause is kept.
        String otherCondition = super.matchingCondition();
        if (EzyStrings.isNotBlank(otherCondition)) {
            answer.and(otherCondition);
        }
        return answer.build();
    }

    public static AdminCustomerOfShopSellerFilter.Builder builder() {
        return new AdminCustomerOfShopSellerFilter.Builder();
    }

    /**
     * The builder is generic over its own type, so the inherited setters return this Builder and
     * can be chained with shopId and sellerId.
     */
    public static class Builder extends DefaultUserFilter.Builder<AdminCustomerOfShopSellerFilter.Builder> {

        private Long shopId;
        private Long sellerId;

        public AdminCustomerOfShopSellerFilter.Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public AdminCustomerOfShopSellerFilter.Builder sellerId(Long sellerId) {
            this.sellerId = sellerId;
            return this;
        }

        @Override
        public AdminCustomerOfShopSellerFilter build() {
            return new AdminCustomerOfShopSellerFilter(this);
        }
    }
}
