/*
 * Holds the single id cursor for paging delivery order history in ascending id order.
 * paginationCondition returns null while id is null and otherwise builds an ascending condition on
 * id through PaginationParameters. orderBy produces the ascending id ordering with no emptiness
 * check.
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
public class IdAscDeliveryOrderHistoryPaginationParameter implements DeliveryOrderHistoryPaginationParameter {
    public Long id;

    @Override
    public String paginationCondition(boolean nextPage) {
        // An unset id means no condition at all, while orderBy below still returns an ordering.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionAsc(nextPage, "id");
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(nextPage, "id");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.id);
    }

    @Override
    public String sortOrder() {
        return DeliveryOrderHistoryPaginationSortOrder.ID_ASC.toString();
    }
}
