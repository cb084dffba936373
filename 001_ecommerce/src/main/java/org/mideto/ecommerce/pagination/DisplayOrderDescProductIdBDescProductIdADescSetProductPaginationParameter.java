/*
 * Holds cursor values for paging set products sorted descending by displayOrder, then productIdB,
 * then productIdA, and mirrors the ascending variant with the Desc builders of
 * PaginationParameters. The three names reach the condition and the ordering in the same order,
 * and sortOrder reports the matching SetProductPaginationSortOrder constant.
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
public class DisplayOrderDescProductIdBDescProductIdADescSetProductPaginationParameter
    implements SetProductPaginationParameter {

    /**
     * The all-args constructor follows declaration order: (2, 4L, 6L) sets displayOrder 2,
     * productIdB 4 and productIdA 6.
     */
    public Integer displayOrder;

    public Long productIdB;

    public Long productIdA;

    @Override
    public String paginationCondition(boolean nextPage) {
        // Null when all three cursor fields are unset; the ordering from orderBy does not depend
        // on this check.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionDesc(
            nextPage, "displayOrder", "productIdB", "productIdA"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(nextPage, "displayOrder", "productIdB", "productIdA");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.displayOrder, this.productIdB, this.productIdA);
    }

    @Override
    public String sortOrder() {
        return SetProductPaginationSortOrder.DISPLAY_ORDER_DESC_PRODUCT_ID_B_DESC_PRODUCT_ID_A_DESC.toString();
    }
}
