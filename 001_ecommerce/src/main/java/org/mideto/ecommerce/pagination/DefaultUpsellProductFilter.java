/*
 * Filters upsell rows of e, which pair a mainProductId with an upsellProductId. All five values
 * are optional and come from the nested builder. decorateQueryStringBeforeWhere joins Product and
 * DataIndex on the upsell product, and matchingCondition adds conditions that refer to their
 * aliases p and k. Both methods must run on the same query so that every alias used in a condition
 * has been joined.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultUpsellProductFilter implements UpsellProductFilter {

    /**
     * Only mainProductId filters e directly. shopId, productStatus, keyword and keywords all
     * describe the upsell product joined through upsellProductId.
     */
    public final Long mainProductId;
    public final Long shopId;
    public final String productStatus;
    public final String keyword;
    public final Collection<String> keywords;

    private DefaultUpsellProductFilter(Builder builder) {
        this.mainProductId = builder.mainProductId;
        this.shopId = builder.shopId;
        this.productStatus = builder.productStatus;
        this.keyword = builder.keyword;
        this.keywords = builder.keywords;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // This join condition must stay in line with the fields that add p conditions in
        // matchingCondition; a new field based on p needs adding in both places.
        if (shopId != null || productStatus != null || keyword != null) {
            queryString.append(" INNER JOIN Product p")
                .append(" ON p.id = e.upsellProductId");
        }
        // Every DataIndex row of the upsell product that matches one of the keywords produces its
        // own joined row, so duplicates are possible.
        if (keywords != null) {
            queryString.append(" INNER JOIN DataIndex k")
                .append(" ON e.upsellProductId = k.dataId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (mainProductId != null) {
            answer.and("e.mainProductId = :mainProductId");
        }
        if (shopId != null) {
            answer.and("p.shopId = :shopId");
        }
        if (productStatus != null) {
            answer.and("p.status = :productStatus");
        }
        // Prefix match on product code or name, with the OR kept inside parentheses: keyword "TS"
        // matches "TS-200" but not "ATS".
        if (keyword != null) {
            answer.and(
                new EzyQueryConditionBuilder()
                    .append("(")
                    .append("p.productCode LIKE CONCAT(:keyword, '%')")
                    .or("p.productName LIKE CONCAT(:keyword, '%')")
                    .append(")")
                    .build()
            );
        }
        // The dataType literal restricts the match to product index rows, which share the dataId
        // space with other types such as shops.
        if (keywords != null) {
            answer.and("k.dataType = 'ecommerce_products'")
                .and("k.keyword IN :keywords");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultUpsellProductFilter> {

        private Long mainProductId;
        private Long shopId;
        private String productStatus;
        private String keyword;
        private Collection<String> keywords;

        public Builder mainProductId(Long mainProductId) {
            this.mainProductId = mainProductId;
            return this;
        }

        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder productStatus(String productStatus) {
            this.productStatus = productStatus;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder keywords(Collection<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        @Override
        public DefaultUpsellProductFilter build() {
            return new DefaultUpsellProductFilter(this);
        }
    }
}
