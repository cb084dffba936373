/*
 * Maps ecommerce_voucher_usages to a JPA entity holding one used-quantity counter per voucher.
 */
package org.mideto.ecommerce.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "ecommerce_voucher_usages")
public class VoucherUsage {
    /**
     * voucherId is the primary key and is not generated, so callers must set it before saving.
     */
    @Id
    @Column(name = "voucher_id")
    private long voucherId;

    @Column(name = "used_quantity")
    private long usedQuantity;
}
