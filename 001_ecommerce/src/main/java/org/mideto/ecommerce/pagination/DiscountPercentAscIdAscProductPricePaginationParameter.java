/*
 * Cursor for paging product prices by discountPercent, then id, both ascending. It holds one row's
 * values and produces the keyset condition and the ORDER BY clause through PaginationParameters
 * helpers, naming the same two columns in both.
 */
package org.mideto.ecommerce.pagination;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@NoArgsConstructor
@AllArgsConstructor
public class DiscountPercentAscIdAscProductPricePaginationParameter
    implements ProductPricePaginationParameter {

    @Getter
    @Setter
    public BigDecimal discountPercent;
    @Getter
    @Setter
    public Long id;

    @Override
    public String paginationCondition(boolean nextPage) {
        // When isEmpty() reports no values, null is returned instead of a condition; otherwise the
        // helper gets the nextPage flag and the column names.
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
            nextPage,
            "discountPercent", "id"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        // ORDER BY is produced even for an empty cursor, and nextPage is passed on to the helper
        // here as well.
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "discountPercent", "id"
        );
    }

    @Override
    public String sortOrder() {
        return ProductPricePaginationSortOrder.DISCOUNT_PERCENT_ASC_ID_ASC.toString();
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(
            discountPercent,
            id
        );
    }

}
