/*
 * Cursor for paging product prices by updatedAt then id, both ascending. The last row's timestamp
 * and id sit in public fields, with Lombok accessors and constructors. The condition and order
 * clauses come from the ascending helpers over "updatedAt" and "id".
 */
package org.mideto.ecommerce.pagination;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UpdatedAtAscIdAscProductPricePaginationParameter
    implements ProductPricePaginationParameter {

    public LocalDateTime updatedAt;
    public Long id;

    /**
     * Gives null when both values are null, so no cursor filter applies; otherwise the ascending
     * helper builds it.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
                nextPage,
                "updatedAt",
                "id"
            );
    }

    /**
     * Ordering is built even for an empty cursor.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "updatedAt",
            "id"
        );
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(updatedAt, id);
    }

    /**
     * The name returned is PRICE_UPDATED_AT_ASC_ID_ASC, which carries a PRICE_ prefix that the
     * class name lacks.
     */
    @Override
    public String sortOrder() {
        return ProductPricePaginationSortOrder.PRICE_UPDATED_AT_ASC_ID_ASC.toString();
    }
}
