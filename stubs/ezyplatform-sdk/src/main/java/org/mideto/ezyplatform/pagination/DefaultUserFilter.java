// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.DefaultUserFilter, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

/**
 * Filter over the host's users (entity alias {@code e}: username, displayName, email, phone).
 */
public class DefaultUserFilter implements CommonStorageFilter {

    public final String likeKeyword;

    protected DefaultUserFilter(Builder<?> builder) {
        this.likeKeyword = builder.likeKeyword;
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (likeKeyword != null) {
            answer.and(
                new EzyQueryConditionBuilder()
                    .append("(")
                    .append("e.username LIKE CONCAT('%', :likeKeyword, '%')")
                    .or("e.displayName LIKE CONCAT('%', :likeKeyword, '%')")
                    .or("e.email LIKE CONCAT('%', :likeKeyword, '%')")
                    .or("e.phone LIKE CONCAT('%', :likeKeyword, '%')")
                    .append(")")
                    .build()
            );
        }
        return answer.build();
    }

    public static class Builder<T extends Builder<T>> implements EzyBuilder<DefaultUserFilter> {
        protected String likeKeyword;

        @SuppressWarnings("unchecked")
        public T likeKeyword(String likeKeyword) {
            this.likeKeyword = likeKeyword;
            return (T) this;
        }

        @Override
        public DefaultUserFilter build() {
            return new DefaultUserFilter(this);
        }
    }
}
