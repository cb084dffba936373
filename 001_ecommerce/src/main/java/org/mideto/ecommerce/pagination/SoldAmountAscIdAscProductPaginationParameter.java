/*
 * Cursor for paging products by soldAmount then id, both ascending. The public fields hold the
 * last row's values, and Lombok adds accessors and both constructors. The condition and order
 * clauses are built by shared helpers from the field names "soldAmount" and "id".
 */
package org.mideto.ecommerce.pagination;

import java.math.BigInteger;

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
public class SoldAmountAscIdAscProductPaginationParameter
    implements ProductPaginationParameter {

    public BigInteger soldAmount;
    public Long id;

    /**
     * Returns null when both cursor values are null, so no position filter is applied, as on a
     * first page; otherwise the ascending helper builds it.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
                nextPage,
                "soldAmount",
                "id"
            );
    }

    /**
     * Always built, even with an empty cursor, since ordering applies to every page.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "soldAmount",
            "id"
        );
    }

    /**
     * Empty only if both fields are null; one set value is enough to count as a position.
     */
    @Override
    public boolean isEmpty() {
        return Values.isAllNull(soldAmount, id);
    }

    /**
     * Tags this cursor with its sort-order name.
     */
    @Override
    public String sortOrder() {
        return ProductPaginationSortOrder.SOLD_AMOUNT_ASC_ID_ASC.toString();
    }
}
