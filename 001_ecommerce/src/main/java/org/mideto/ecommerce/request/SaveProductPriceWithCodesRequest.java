/*
 * Batches several SaveProductPriceWithCodeRequest entries so that prices for many product codes
 * travel in one request; the list is stored as passed.
 */
package org.mideto.ecommerce.request;

import java.util.List;

public class SaveProductPriceWithCodesRequest {

    private List<SaveProductPriceWithCodeRequest> productPrices;

    public List<SaveProductPriceWithCodeRequest> getProductPrices() {
        return productPrices;
    }

    public void setProductPrices(
        List<SaveProductPriceWithCodeRequest> productPrices
    ) {
        this.productPrices = productPrices;
    }
}
