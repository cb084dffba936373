/*
 * Cursor for paging shop sellers by userId then shopId, both descending. The public fields hold
 * the last row's two ids, and Lombok provides accessors and constructors. The descending helpers
 * build the clauses from "userId" and "shopId".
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
public class UserIdDescShopIdDescShopSellerPaginationParameter
    implements ShopSellerPaginationParameter {

    public Long userId;
    public Long shopId;

    /**
     * Returns null when both ids are null, leaving the query unfiltered by position.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionDesc(
                nextPage,
                "userId",
                "shopId"
            );
    }

    /**
     * Ordering is built even when the cursor is empty.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(
            nextPage,
            "userId",
            "shopId"
        );
    }

    /**
     * Empty only when userId and shopId are both null.
     */
    @Override
    public boolean isEmpty() {
        return Values.isAllNull(userId, shopId);
    }

    /**
     * Returns the USER_ID_DESC_SHOP_ID_DESC name, the same key the converter registers.
     */
    @Override
    public String sortOrder() {
        return ShopSellerPaginationSortOrder.USER_ID_DESC_SHOP_ID_DESC.toString();
    }
}
