/*
 * Maps ecommerce_voucher_targets to a JPA entity linking one voucher, by voucherId, to a user,
 * product or product category id.
 */
package org.mideto.ecommerce.entity;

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
@Table(name = "ecommerce_voucher_targets")
public class VoucherTarget {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "voucher_id")
    private long voucherId;

    /**
     * All target ids are primitive longs, so an unset target reads as 0 rather than null.
     */
    @Column(name = "for_user_id")
    private long forUserId;

    @Column(name = "for_product_id")
    private long forProductId;

    @Column(name = "for_product_category_id")
    private long forProductCategoryId;
}
