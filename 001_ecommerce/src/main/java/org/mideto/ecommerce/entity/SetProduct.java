/*
 * Maps a row of ecommerce_set_products: a pair of product ids with a display order. The two ids
 * together form the primary key, through SetProductId.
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

@Entity
@IdClass(SetProductId.class)
@Table(name = "ecommerce_set_products")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class SetProduct {
    @Id
    @Column(name = "product_id_a")
    private long productIdA;
    @Id
    @Column(name = "product_id_b")
    private long productIdB;
    @Column(name = "display_order")
    private int displayOrder;

    /**
     * Builds the composite key from the two ids, in the form a lookup by id expects.
     */
    public SetProductId identifier() {
        return new SetProductId(
            this.productIdA,
            this.productIdB
        );
    }
}
