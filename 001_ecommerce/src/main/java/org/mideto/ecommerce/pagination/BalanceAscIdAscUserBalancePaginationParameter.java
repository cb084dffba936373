/*
 * Cursor for user-balance pages sorted by balance and then id, both ascending; it holds the
 * balance and id that a page boundary is measured from.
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
public class BalanceAscIdAscUserBalancePaginationParameter
    implements UserBalancePaginationParameter {
    
    public String balance;
    public Long id;
    
    /**
     * With both fields null there is no cursor and null is returned. Otherwise the condition
     * compares balance first and id second, so id breaks ties between equal balances.
     */
    @Override
    public String paginationCondition(boolean nextPage) {
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
                nextPage,
                "balance",
                "id"
            );
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "balance",
            "id"
        );
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(balance, id);
    }

    @Override
    public String sortOrder() {
        return UserBalancePaginationSortOrder.BALANCE_ASC_ID_ASC.toString();
    }
}
