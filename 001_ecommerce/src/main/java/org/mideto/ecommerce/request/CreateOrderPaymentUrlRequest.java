/*
 * Input naming a payment service by code, plus a message, for building a payment URL. No order
 * data is carried here.
 */
package org.mideto.ecommerce.request;

public class CreateOrderPaymentUrlRequest {
    private String paymentServiceCode;
    private String message;

    public String getPaymentServiceCode() {
        return paymentServiceCode;
    }

    public String getMessage() {
        return message;
    }

    public void setPaymentServiceCode(String paymentServiceCode) {
        this.paymentServiceCode = paymentServiceCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
