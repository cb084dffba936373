/*
 * Cursor for paging product categories by displayOrder, then id, both ascending. The same two
 * column names feed both the keyset condition and the ORDER BY clause built by
 * PaginationParameters.
 */
package org.mideto.ecommerce.pagination;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@NoArgsConstructor
@AllArgsConstructor
public class DisplayOrderAscIdAscProductCategoryPaginationParameter
    implements ProductCategoryPaginationParameter {

    @Getter
    @Setter
    public Integer displayOrder;
    @Getter
    @Setter
    public Long id;

    @Override
    public String paginationCondition(boolean nextPage) {
        // When isEmpty() reports no values, null is returned in place of a condition; otherwise
        // nextPage and the column names go to the ascending helper.
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
            nextPage,
            "displayOrder", "id"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        // ORDER BY is built whether or not the cursor holds values.
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "displayOrder", "id"
        );
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(
            displayOrder,
            id
        );
    }

    @Override
    public String sortOrder() {
        return ProductCategoryPaginationSortOrder.DISPLAY_ORDER_ASC_ID_ASC.toString();
    }

}
