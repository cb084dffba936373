/*
 * Composite key for VoucherUserUsage; JPA requires it to be Serializable with value-based equals
 * and hashCode, which Lombok generates over voucherId and userId.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class VoucherUserUsageId implements Serializable {

    @Column(name = "voucher_id")
    private long voucherId;

    @Column(name = "user_id")
    private long userId;
}
