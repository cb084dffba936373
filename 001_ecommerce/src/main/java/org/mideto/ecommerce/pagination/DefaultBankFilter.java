/*
 * Builds the WHERE fragment for bank queries: an optional exact status test plus an optional
 * keyword search over code, binCode and name. Instances are created through the nested Builder.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

public class DefaultBankFilter implements BankFilter {
    public final String status;
    public final String likeKeyword;

    /**
     * Copies the builder's values once, so reassigning builder fields afterwards does not reach
     * this filter.
     */
    protected DefaultBankFilter(Builder builder) {
        this.status = builder.status;
        this.likeKeyword = builder.likeKeyword;
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (status != null) {
            answer.and("e.status = :status");
        }
        if (likeKeyword != null) {
            // The three LIKE tests are ORed inside their own parentheses so that, with status also
            // set, the result reads as status AND (code OR binCode OR name) and the ORs stay
            // inside the group. Each test is a substring match: keyword "vi" hits any code,
            // binCode or name containing "vi".
            String query = new EzyQueryConditionBuilder()
                .append("(")
                .append("e.code LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.binCode LIKE CONCAT('%', :likeKeyword, '%')")
                .or("e.name LIKE CONCAT('%', :likeKeyword, '%')")
                .append(")")
                .build();
            answer.and(query);
        }

        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultBankFilter> {
        protected String status;
        protected String likeKeyword;

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder likeKeyword(String likeKeyword) {
            this.likeKeyword = likeKeyword;
            return this;
        }

        @Override
        public DefaultBankFilter build() {
            return new DefaultBankFilter(this);
        }
    }
}
