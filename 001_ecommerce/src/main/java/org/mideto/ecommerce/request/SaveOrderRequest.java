/*
 * Collects what is needed to place an order: the source shopping cart, the currency, the order
 * lines, delivery details and optional fee and discount values. The three total methods derive
 * their results only from the products list, so deliveryFee and discountAmount are not folded into
 * them here. Each total walks the list again on every call, and each requires products to be set,
 * because a null list throws NullPointerException.
 */
package org.mideto.ecommerce.request;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SaveOrderRequest {

    private long fromShoppingCartId;

    private long currencyId;

    private List<SaveOrderProductRequest> products;
    private SaveOrderDeliveryInformationRequest deliveryInformation;
    private BigDecimal deliveryFee;
    private String discountCode;
    private BigDecimal discountAmount;

    /**
     * Counts order lines, not units; for example, two lines of 2 and 1 items give 2. See
     * getTotalProductAmount for units.
     */
    public BigInteger getTotalProducts() {
        return BigInteger.valueOf(products.size());
    }

    /**
     * Sums each line's amount starting from zero, e.g. lines of 2 and 1 give 3; an empty list
     * gives 0, and a line with a null amount makes the addition throw.
     */
    public BigInteger getTotalProductAmount() {
        return products
            .stream()
            .map(SaveOrderProductRequest::getAmount)
            .reduce(BigInteger.ZERO, BigInteger::add);
    }

    /**
     * Sums each line's price times amount starting from zero, e.g. 2 × 10.00 plus 1 × 5.50 gives
     * 25.50; an empty list gives 0.
     */
    public BigDecimal getTotalAmountMoney() {
        return products
            .stream()
            .map(
                SaveOrderProductRequest::getTotalAmountMoney
            )
            .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public long getFromShoppingCartId() {
        return fromShoppingCartId;
    }

    public long getCurrencyId() {
        return currencyId;
    }

    public List<SaveOrderProductRequest> getProducts() {
        return products;
    }

    public SaveOrderDeliveryInformationRequest getDeliveryInformation() {
        return deliveryInformation;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setFromShoppingCartId(long fromShoppingCartId) {
        this.fromShoppingCartId = fromShoppingCartId;
    }

    public void setCurrencyId(long currencyId) {
        this.currencyId = currencyId;
    }

    public void setProducts(List<SaveOrderProductRequest> products) {
        this.products = products;
    }

    public void setDeliveryInformation(SaveOrderDeliveryInformationRequest deliveryInformation) {
        this.deliveryInformation = deliveryInformation;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }
}
