/*
 * Holds four cursor values for paging product category media, sorted descending by displayOrder,
 * then mediaId, then productId, then productCategoryId. paginationCondition and orderBy pass those
 * names in the same order to the Desc builders of PaginationParameters, and sortOrder reports the
 * matching ProductCategoryProductMediaPaginationSortOrder constant.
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
public class DisplayOrderDescMediaIdDescProductIdDescProductCategoryIdDescProductCategoryProductMediaPaginationParameter
    implements ProductCategoryProductMediaPaginationParameter {

    /**
     * Declaration order matches the sort keys, so the all-args constructor takes (displayOrder,
     * mediaId, productId, productCategoryId) in that order.
     */
    public Integer displayOrder;

    public Long mediaId;

    public Long productId;

    public Long productCategoryId;

    @Override
    public String paginationCondition(boolean nextPage) {
        // No condition is built while all four fields are null; orderBy builds its ordering
        // regardless.
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionDesc(
            nextPage, "displayOrder", "mediaId", "productId", "productCategoryId"
        );
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(
            nextPage, "displayOrder", "mediaId", "productId", "productCategoryId"
        );
    }

    @Override
    public String sortOrder() {
        return ProductCategoryProductMediaPaginationSortOrder
            .DISPLAY_ORDER_DESC_MEDIA_ID_DESC_PRODUCT_ID_DESC_PRODUCT_CATEGORY_ID_DESC.toString();
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.displayOrder, this.mediaId, this.productId, this.productCategoryId);
    }
}
