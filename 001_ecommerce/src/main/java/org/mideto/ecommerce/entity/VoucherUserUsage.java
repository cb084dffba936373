/*
 * Maps ecommerce_voucher_user_usages to a JPA entity counting a used quantity for each voucher and
 * user pair.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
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
@IdClass(VoucherUserUsageId.class)
@Table(name = "ecommerce_voucher_user_usages")
public class VoucherUserUsage {

    @Id
    @Column(name = "voucher_id")
    private long voucherId;

    @Id
    @Column(name = "user_id")
    private long userId;

    @Column(name = "used_quantity")
    private long usedQuantity;
}
