/*
 * Cursor for order-recipient pages sorted by customer code and then order id, both ascending.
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
public class CustomerCodeAscOrderIdAscOrderRecipientPaginationParameter
    implements OrderRecipientPaginationParameter {

    public String customerCode;
    public Long orderId;

    /**
     * Returns null when customerCode and orderId are both null. Otherwise the condition compares
     * customer code first and order id second, so order id breaks ties between equal codes.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
                nextPage,
                "customerCode",
                "orderId"
            );
    }

    /**
     * The ordering is produced even for an empty cursor, so every page keeps the same sort.
     */
    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "customerCode",
            "orderId"
        );
    }

    @Override
    public String sortOrder() {
        return OrderRecipientPaginationSortOrder
            .CUSTOMER_CODE_ASC_ORDER_ID_ASC
            .toString();
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(customerCode, orderId);
    }
}
