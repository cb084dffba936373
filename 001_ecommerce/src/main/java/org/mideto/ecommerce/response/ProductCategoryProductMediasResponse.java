/*
 * Pairs a list of category-product media entries with a count, both fixed at construction and
 * exposed only through getters.
 */
package org.mideto.ecommerce.response;

import java.util.List;

import lombok.Getter;

@Getter
public class ProductCategoryProductMediasResponse {

    /**
     * Stored exactly as passed; the constructor does not compute it from the list.
     */
    private int addedProductCategoryProductMediaCount;
    private List<ProductCategoryProductMediaResponse> productCategoryProductMedias;

    public ProductCategoryProductMediasResponse(
        int addedProductCategoryProductMediaCount,
        List<ProductCategoryProductMediaResponse> productCategoryProductMedias
    ) {
        this.addedProductCategoryProductMediaCount = addedProductCategoryProductMediaCount;
        this.productCategoryProductMedias = productCategoryProductMedias;
    }
}
