/*
 * Maps ecommerce_vouchers to a JPA entity describing a voucher: its code, shop and creator,
 * discount and commission terms, usage limits, type, status and validity window. Monetary amounts
 * are held as strings while percentages use BigDecimal.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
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

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "ecommerce_vouchers")
public class Voucher {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The Java field code maps to column voucher_code, so property-based queries use code, not the
     * column name.
     */
    @Column(name = "voucher_code")
    private String code;

    @Column(name = "display_name")
    private String displayName;

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "creator_admin_id")
    private long creatorAdminId;

    @Column(name = "creator_user_id")
    private long creatorUserId;

    @Column(name = "discount_amount")
    private String discountAmount;

    /**
     * BigDecimal keeps exact decimal scale for percentages, unlike the amount fields beside them,
     * which are text.
     */
    @Column(name = "discount_percent")
    private BigDecimal discountPercent;

    @Column(name = "max_discount_amount")
    private String maxDiscountAmount;

    @Column(name = "min_amount_to_discount")
    private String minAmountToDiscount;

    @Column(name = "for_currency_id")
    private long forCurrencyId;
    private long quantity;

    @Column(name = "quantity_per_user")
    private long quantityPerUser;

    @Column(name = "reference_user_id")
    private long referenceUserId;

    @Column(name = "commission_percent")
    private BigDecimal commissionPercent;

    @Column(name = "commission_amount")
    private String commissionAmount;

    /**
     * voucherType and status are plain strings; the VoucherType and VoucherStatus equalsValue
     * methods compare them case-sensitively against constant names.
     */
    @Column(name = "voucher_type")
    private String voucherType;
    private String notes;
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    @Column(name = "valid_from")
    private LocalDateTime validFrom;

    @Column(name = "expired_at")
    private LocalDateTime expiredAt;
}
