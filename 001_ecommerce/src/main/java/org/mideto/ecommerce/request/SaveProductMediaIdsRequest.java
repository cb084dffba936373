/*
 * Wraps a list of ProductMediaIdRequest entries so that media ids can be sent together; the setter
 * keeps the caller's list itself, not a copy.
 */
package org.mideto.ecommerce.request;

import java.util.List;

public class SaveProductMediaIdsRequest {

    private List<ProductMediaIdRequest> productMediaIds;

    public List<ProductMediaIdRequest> getProductMediaIds() {
        return productMediaIds;
    }

    public void setProductMediaIds(
        List<ProductMediaIdRequest> productMediaIds
    ) {
        this.productMediaIds = productMediaIds;
    }
}
