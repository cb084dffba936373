/*
 * Descending form of the price parameter: the price and id of a product price row form the
 * boundary and go, in that column order, to the descending helpers. sortOrder returns
 * PRICE_DESC_ID_DESC.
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
public class PriceDescIdDescProductPricePaginationParameter
    implements ProductPricePaginationParameter {

    public String price;
    public Long id;

    @Override
    public String paginationCondition(boolean isNextPage) {
        // The condition comes back null only when both price and id are null; a single set field
        // still yields a condition.
        return isEmpty() ? null : PaginationParameters.makePaginationConditionDesc(
            isNextPage,
            "price",
            "id"
        );
    }

    @Override
    public String orderBy(boolean isNextPage) {
        return PaginationParameters.makeOrderByDesc(
            isNextPage,
            "price",
            "id"
        );
    }

    @Override
    public String sortOrder() {
        return ProductPricePaginationSortOrder
            .PRICE_DESC_ID_DESC.toString();
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(price, id);
    }
}
