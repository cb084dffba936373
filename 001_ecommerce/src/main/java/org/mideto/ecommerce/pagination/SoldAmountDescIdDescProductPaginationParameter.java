/*
 * Cursor for paging products by soldAmount then id, both descending. The public fields hold the
 * last row's values, and Lombok supplies the accessors and constructors. The clauses come from the
 * descending helpers, given the field names "soldAmount" and "id".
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
public class SoldAmountDescIdDescProductPaginationParameter
    implements ProductPaginationParameter {

    public BigInteger soldAmount;
    public Long id;

    /**
     * An empty cursor yields null, leaving the query without a position filter; otherwise the
     * descending helper builds it.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionDesc(
                nextPage,
                "soldAmount",
                "id"
            );
    }

    /**
     * Produced whatever the field values, since every page needs the same ordering.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(
            nextPage,
            "soldAmount",
            "id"
        );
    }

    /**
     * True only when soldAmount and id are both null.
     */
    @Override
    public boolean isEmpty() {
        return Values.isAllNull(soldAmount, id);
    }

    /**
     * Returns the SOLD_AMOUNT_DESC_ID_DESC name identifying this cursor's order.
     */
    @Override
    public String sortOrder() {
        return ProductPaginationSortOrder.SOLD_AMOUNT_DESC_ID_DESC.toString();
    }
}
