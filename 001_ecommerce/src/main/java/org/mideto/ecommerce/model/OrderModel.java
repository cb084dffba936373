/*
 * Holds one order's header values as an object made through a Lombok builder and read through
 * generated getters, with no setters.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

/**
 * Fields left unset on the builder keep Java defaults, so ids, counts of type long and timestamps
 * read 0 and text and decimal fields read null.
 */
@Builder
@Getter
public class OrderModel {
    private long id;
    private String code;
    private long creatorUserId;
    private long creatorAdminId;
    private long approverAdminId;
    private long fromShoppingCartId;
    private long invoiceImageId;
    private long currencyId;
    private BigInteger totalProducts;
    private BigInteger totalProductAmount;
    private BigDecimal totalAmountMoney;
    private BigDecimal taxPercent;
    private BigDecimal tax;
    private BigDecimal tipPercent;
    private BigDecimal tip;
    private String paymentServiceCode;
    private String notes;
    private String status;
    private long approvedAt;
    private long createdAt;
    private long updatedAt;
}
