/*
 * Holds the lastUpdatedAt and userId of a user order status row as the boundary for paging in
 * ascending order of those two columns. paginationCondition and orderBy give the
 * PaginationParameters ascending helpers the same column list, lastUpdatedAt first and userId
 * second. sortOrder returns the matching LAST_UPDATED_AT_ASC_USER_ID_ASC key.
 */
package org.mideto.ecommerce.pagination;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@SuppressWarnings("MemberName")
public class LastUpdatedAtAscUserIdAscUserOrderStatusPaginationParameter
    implements UserOrderStatusPaginationParameter {

    public LocalDateTime lastUpdatedAt;
    public Long userId;

    @Override
    public String paginationCondition(boolean isNextPage) {
        return isEmpty() ? null : PaginationParameters.makePaginationConditionAsc(
            isNextPage,
            "lastUpdatedAt",
            "userId"
        );
    }

    @Override
    public String orderBy(boolean isNextPage) {
        return PaginationParameters.makeOrderByAsc(
            isNextPage,
            "lastUpdatedAt",
            "userId"
        );
    }

    @Override
    public String sortOrder() {
        return UserOrderStatusPaginationSortOrder
            .LAST_UPDATED_AT_ASC_USER_ID_ASC.toString();
    }

    @Override
    public boolean isEmpty() {
        // Empty only when both fields are null; with just one of them set, a condition is still
        // built.
        return Values.isAllNull(lastUpdatedAt, userId);
    }
}
