/*
 * Cursor for paging product category product media by four columns, all ascending: displayOrder,
 * mediaId, productId and productCategoryId. The same column list, in the same order, feeds both
 * the keyset condition and the ORDER BY clause.
 */
package org.mideto.ecommerce.pagination;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@NoArgsConstructor
@AllArgsConstructor
public class DisplayOrderAscMediaIdAscProductIdAscProductCategoryIdAscProductCategoryProductMediaPaginationParameter
    implements ProductCategoryProductMediaPaginationParameter {

    @Getter
    @Setter
    public Integer displayOrder;
    @Getter
    @Setter
    public Long mediaId;
    @Getter
    @Setter
    public Long productId;
    @Getter
    @Setter
    public Long productCategoryId;

    @Override
    public String paginationCondition(boolean nextPage) {
        // When isEmpty() finds all four fields null, null is returned and no condition applies;
        // otherwise the helper receives nextPage and the four columns. Their order sets the
        // priority: mediaId only matters between rows with equal displayOrder.
        return isEmpty()
            ? null
            : PaginationParameters.makePaginationConditionAsc(
            nextPage,
            "displayOrder", "mediaId", "productId", "productCategoryId"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        // The column order here matches paginationCondition. ORDER BY is built even when the
        // cursor is empty.
        return PaginationParameters.makeOrderByAsc(
            nextPage,
            "displayOrder", "mediaId", "productId", "productCategoryId"
        );
    }

    @Override
    public String sortOrder() {
        // Returns the sort order name matching this four-column ascending order.
        return ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_ASC_MEDIA_ID_ASC_PRODUCT_ID_ASC_PRODUCT_CATEGORY_ID_ASC
            .toString();
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(
            displayOrder,
            mediaId,
            productId,
            productCategoryId
        );
    }

}
