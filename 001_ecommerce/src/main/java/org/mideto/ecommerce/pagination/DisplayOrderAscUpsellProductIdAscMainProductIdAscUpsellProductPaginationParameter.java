/*
 * Holds cursor values for paging upsell products sorted ascending by displayOrder, then
 * upsellProductId, then mainProductId, and passes those names in that order to
 * PaginationParameters for both the condition and the ordering. sortOrder reports the
 * UpsellProductPaginationSortOrder constant for the same key sequence.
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
public class DisplayOrderAscUpsellProductIdAscMainProductIdAscUpsellProductPaginationParameter
    implements UpsellProductPaginationParameter {

    /**
     * Fields follow the sort key order, which is also the all-args constructor order: (3, 7L, 9L)
     * sets displayOrder 3, upsellProductId 7 and mainProductId 9.
     */
    public Integer displayOrder;

    public Long upsellProductId;

    public Long mainProductId;

    @Override
    public String paginationCondition(boolean nextPage) {
        // When Values.isAllNull reports all three fields unset, the caller gets null instead of a
        // condition.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionAsc(
            nextPage, "displayOrder", "upsellProductId", "mainProductId"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(nextPage, "displayOrder", "upsellProductId", "mainProductId");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.displayOrder, this.upsellProductId, this.mainProductId);
    }

    @Override
    public String sortOrder() {
        return UpsellProductPaginationSortOrder.DISPLAY_ORDER_ASC_UPSELL_PRODUCT_ID_ASC_MAIN_PRODUCT_ID_ASC.toString();
    }
}
