/*
 * Keeps a shop warehouse id as the cursor for paging by descending id. The condition and the order
 * both name only the "id" column, and sortOrder returns ShopWarehousePaginationSortOrder.ID_DESC
 * as text.
 */
package org.mideto.ecommerce.pagination;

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
public class IdDescShopWarehousePaginationParameter implements ShopWarehousePaginationParameter {

    public Long id;

    @Override
    public String paginationCondition(boolean isNextPage) {
        return isEmpty() ? null : PaginationParameters.makePaginationConditionDesc(
            isNextPage,
            "id"
        );
    }

    @Override
    public String orderBy(boolean isNextPage) {
        return PaginationParameters.makeOrderByDesc(
            isNextPage,
            "id"
        );
    }

    @Override
    public boolean isEmpty() {
        // Empty only when id is null; paginationCondition then returns null instead of a clause,
        // while orderBy is unaffected.
        return Values.isAllNull(id);
    }

    @Override
    public String sortOrder() {
        return ShopWarehousePaginationSortOrder.ID_DESC.toString();
    }
}
