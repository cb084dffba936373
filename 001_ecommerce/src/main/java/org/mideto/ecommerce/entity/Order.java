/*
 * JPA entity for an order placed in a shop, with its creator and approver, source cart, currency,
 * product totals, tax, tip, payment service and status. Totals use BigInteger, percentages use
 * BigDecimal and money values use String, so reading them together means converting types first.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_ORDER)
public class Order {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String code;

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "creator_user_id")
    private long creatorUserId;

    /**
     * The user and admin creators are two separate primitive long columns, and no extra field
     * marks which one applies.
     */
    @Column(name = "creator_admin_id")
    private long creatorAdminId;

    @Column(name = "approver_admin_id")
    private long approverAdminId;

    @Column(name = "from_shopping_cart_id")
    private long fromShoppingCartId;

    @Column(name = "invoice_image_id")
    private long invoiceImageId;

    @Column(name = "currency_id")
    private long currencyId;

    @Column(name = "total_products")
    private BigInteger totalProducts;

    @Column(name = "total_product_amount")
    private BigInteger totalProductAmount;

    /**
     * The money total is text, unlike the BigInteger count fields above it.
     */
    @Column(name = "total_amount_money")
    private String totalAmountMoney;

    /**
     * Tax and tip each store a percent and an amount side by side; nothing here keeps the two
     * consistent, so 10% on 200 need not be stored as a tax of 20.
     */
    @Column(name = "tax_percent")
    private BigDecimal taxPercent;

    private String tax;

    @Column(name = "tip_percent")
    private BigDecimal tipPercent;

    private String tip;

    @Column(name = "payment_service_code")
    private String paymentServiceCode;

    private String status;

    @Column(name = "approved_at")
    private LocalDateTime approvedAt;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
