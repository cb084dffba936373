/*
 * Cursor for paging delivery orders by updatedAt then id, both descending. It holds the last row's
 * timestamp and id in public fields, with Lombok accessors and constructors. The query clauses are
 * produced by the descending helpers over "updatedAt" and "id".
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
public class UpdatedAtDescIdDescDeliveryOrderPaginationParameter
    implements DeliveryOrderPaginationParameter {

    public LocalDateTime updatedAt;
    public Long id;

    /**
     * Returns null for an empty cursor, so no position filter is applied; otherwise the descending
     * helper builds it.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionDesc(
                nextPage,
                "updatedAt",
                "id"
            );
    }

    /**
     * Built unconditionally, because ordering must be the same on every page.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(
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
     * Identifies this cursor by the UPDATED_AT_DESC_ID_DESC delivery-order name.
     */
    @Override
    public String sortOrder() {
        return DeliveryOrderPaginationSortOrder.UPDATED_AT_DESC_ID_DESC.toString();
    }
}
