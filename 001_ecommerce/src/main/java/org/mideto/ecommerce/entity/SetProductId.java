/*
 * Composite primary key of SetProduct. Lombok's @Data supplies the equals and hashCode that JPA
 * needs, and JPA requires id classes to be Serializable.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class SetProductId implements Serializable {
    @Column(name = "product_id_a")
    private long productIdA;
    @Column(name = "product_id_b")
    private long productIdB;
}
