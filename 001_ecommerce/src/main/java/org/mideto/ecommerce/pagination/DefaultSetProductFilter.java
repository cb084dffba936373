/*
 * Filters rows of e that link productIdA to productIdB. All five values are optional and come from
 * the nested builder. decorateQueryStringBeforeWhere adds the Product and DataIndex joins before
 * WHERE, and matchingCondition adds conditions that refer to the aliases p and k those joins
 * create. Both methods must therefore be applied to the same query string, or the conditions name
 * an alias that was never joined.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultSetProductFilter implements SetProductFilter {

    /**
     * Only productIdA filters e directly. shopId, productStatus and keyword are checked against
     * the Product joined on productIdB, so they describe the linked product, not product A.
     */
    public final Long productIdA;
    public final Long shopId;
    public final String productStatus;
    public final String keyword;
    public final Collection<String> keywords;

    private DefaultSetProductFilter(Builder builder) {
        this.productIdA = builder.productIdA;
        this.shopId = builder.shopId;
        this.productStatus = builder.productStatus;
        this.keyword = builder.keyword;
        this.keywords = builder.keywords;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // These three fields are exactly the ones that produce p conditions in matchingCondition.
        // A new field based on p must be added to this check too, or the query refers to p without
        // joining it.
        if (shopId != null || productStatus != null || keyword != null) {
            queryString.append(" INNER JOIN Product p")
                .append(" ON p.id = e.productIdB");
        }
        // Joining DataIndex on productIdB gives one joined row per index entry. A linked product
        // indexed under two of the given keywords can therefore appear twice in the result.
        if (keywords != null) {
            queryString.append(" INNER JOIN DataIndex k")
                .append(" ON e.productIdB = k.dataId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (productIdA != null) {
            answer.and("e.productIdA = :productIdA");
        }
        if (shopId != null) {
            answer.and("p.shopId = :shopId");
        }
        if (productStatus != null) {
            answer.and("p.status = :productStatus");
        }
        // This is a prefix match, unlike the substring match in other filters: keyword "AB"
        // matches code "AB-1" but not "XAB". The parentheses keep the OR inside the group, so the
        // other AND conditions still all apply.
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
        // The dataType literal keeps only index rows for products, so a shop index row with the
        // same dataId does not count as a match.
        if (keywords != null) {
            answer.and("k.dataType = 'ecommerce_products'")
                .and("k.keyword IN :keywords");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultSetProductFilter> {

        private Long productIdA;
        private Long shopId;
        private String productStatus;
        private String keyword;
        private Collection<String> keywords;

        public Builder productIdA(Long productIdA) {
            this.productIdA = productIdA;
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
        public DefaultSetProductFilter build() {
            return new DefaultSetProductFilter(this);
        }
    }
}
