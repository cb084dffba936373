/*
 * Holds cursor values for paging set products sorted ascending by displayOrder, then productIdB,
 * then productIdA, and hands them to PaginationParameters to build the pagination condition and
 * the ordering. Both builders receive the three field names in that same order, and sortOrder
 * names the matching SetProductPaginationSortOrder constant.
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
public class DisplayOrderAscProductIdBAscProductIdAAscSetProductPaginationParameter
    implements SetProductPaginationParameter {

    /**
     * Lombok's all-args constructor takes the fields in declaration order, so (5, 10L, 20L) sets
     * displayOrder 5, productIdB 10 and productIdA 20.
     */
    public Integer displayOrder;

    public Long productIdB;

    public Long productIdA;

    @Override
    public String paginationCondition(boolean nextPage) {
        // An unset cursor yields null here, but orderBy has no such guard and still returns the
        // builder's ordering.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionAsc(
            nextPage, "displayOrder", "productIdB", "productIdA"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(nextPage, "displayOrder", "productIdB", "productIdA");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.displayOrder, this.productIdB, this.productIdA);
    }

    @Override
    public String sortOrder() {
        return SetProductPaginationSortOrder.DISPLAY_ORDER_ASC_PRODUCT_ID_B_ASC_PRODUCT_ID_A_ASC.toString();
    }
}
