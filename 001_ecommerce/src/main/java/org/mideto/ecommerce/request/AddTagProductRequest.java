/*
 * Input pairing a tag, given by name, with a product, given by id. An absent productId reads as 0.
 */
package org.mideto.ecommerce.request;

public class AddTagProductRequest {

    private String tagName;
    private long productId;

    public String getTagName() {
        return tagName;
    }

    public long getProductId() {
        return productId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
