/*
 * Cursor parameter for order recipient pagination. Unlike the other id-based parameters, it uses
 * the orderId column as both cursor and ordering key, in descending order. A null orderId means no
 * pagination condition.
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
public class IdDescOrderRecipientPaginationParameter implements OrderRecipientPaginationParameter {
    public Long orderId;

    @Override
    public String paginationCondition(boolean nextPage) {
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionDesc(nextPage, "orderId");
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(nextPage, "orderId");
    }

    /**
     * Values.isAllNull over this single field makes the parameter empty exactly when orderId is
     * null, which is how a request with no cursor is represented.
     */
    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.orderId);
    }

    @Override
    public String sortOrder() {
        return OrderRecipientPaginationSortOrder.ORDER_ID_DESC.toString();
    }
}
