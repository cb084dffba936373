/*
 * Builds the WHERE condition for product tag queries from two optional values set through the
 * nested builder. name requires an exact match and likeKeyword a substring match; each is added
 * only when it is non-null, and the two are joined with AND.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

public class DefaultProductTagFilter implements ProductTagFilter {
    public final String name;
    public final String likeKeyword;

    protected DefaultProductTagFilter(Builder builder) {
        this.name = builder.name;
        this.likeKeyword = builder.likeKeyword;
    }

    /**
     * With both fields set, a tag must equal name and also contain likeKeyword: name "summer" with
     * keyword "mm" matches, but keyword "x" matches nothing. The caller must bind :name and
     * :likeKeyword under exactly these names.
     */
    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (name != null) {
            answer.and("e.name = :name");
        }
        if (likeKeyword != null) {
            answer.and("e.name LIKE CONCAT('%', :likeKeyword, '%')");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultProductTagFilter> {
        protected String name;
        protected String likeKeyword;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder likeKeyword(String likeKeyword) {
            this.likeKeyword = likeKeyword;
            return this;
        }

        @Override
        public DefaultProductTagFilter build() {
            return new DefaultProductTagFilter(this);
        }
    }
}
