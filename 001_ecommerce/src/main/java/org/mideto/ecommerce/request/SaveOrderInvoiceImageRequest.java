/*
 * Holds the id of one invoice image to attach to an order; an id that was never set reads as 0.
 */
package org.mideto.ecommerce.request;

public class SaveOrderInvoiceImageRequest {

    private long invoiceImageId;

    public long getInvoiceImageId() {
        return invoiceImageId;
    }

    public void setInvoiceImageId(long invoiceImageId) {
        this.invoiceImageId = invoiceImageId;
    }
}
