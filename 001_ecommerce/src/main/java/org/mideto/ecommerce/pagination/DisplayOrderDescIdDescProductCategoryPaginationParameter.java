/*
 * Holds cursor values for paging product categories sorted descending by displayOrder and then id,
 * and builds the condition and ordering with the Desc variants of PaginationParameters. id is the
 * second key in both calls, and sortOrder reports
 * ProductCategoryPaginationSortOrder.DISPLAY_ORDER_DESC_ID_DESC.
 */
package org.mideto.ecommerce.pagination;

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
public class DisplayOrderDescIdDescProductCategoryPaginationParameter implements ProductCategoryPaginationParameter {

    public Integer displayOrder;

    public Long id;

    @Override
    public String paginationCondition(boolean nextPage) {
        // Null only when isEmpty holds, that is when both displayOrder and id are unset. One set
        // field is enough to reach the builder, and orderBy skips this check entirely.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionDesc(nextPage, "displayOrder", "id");
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(nextPage, "displayOrder", "id");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.displayOrder, this.id);
    }

    @Override
    public String sortOrder() {
        return ProductCategoryPaginationSortOrder.DISPLAY_ORDER_DESC_ID_DESC.toString();
    }
}
