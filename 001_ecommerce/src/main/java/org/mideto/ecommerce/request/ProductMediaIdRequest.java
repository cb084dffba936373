/*
 * Pairs a product id with a media id. Both are primitives, so a missing value reads as 0.
 */
package org.mideto.ecommerce.request;

public class ProductMediaIdRequest {

    private long productId;
    private long mediaId;

    public long getProductId() {
        return productId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }
}
