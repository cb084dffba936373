/*
 * Holds the price and id of a product price row as the boundary for paging in ascending price
 * order, with id listed second in both paginationCondition and orderBy. Price is kept as a String,
 * and sortOrder returns the PRICE_ASC_ID_ASC key that matches this class.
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
public class PriceAscIdAscProductPricePaginationParameter
    implements ProductPricePaginationParameter {

    public String price;
    public Long id;

    @Override
    public String paginationCondition(boolean isNextPage) {
        return isEmpty() ? null : PaginationParameters.makePaginationConditionAsc(
            isNextPage,
            "price",
            "id"
        );
    }

    @Override
    public String orderBy(boolean isNextPage) {
        return PaginationParameters.makeOrderByAsc(
            isNextPage,
            "price",
            "id"
        );
    }

    @Override
    public String sortOrder() {
        return ProductPricePaginationSortOrder
            .PRICE_ASC_ID_ASC.toString();
    }

    @Override
    public boolean isEmpty() {
        // Empty only when price and id are both null, and then the condition is null.
        return Values.isAllNull(price, id);
    }
}
