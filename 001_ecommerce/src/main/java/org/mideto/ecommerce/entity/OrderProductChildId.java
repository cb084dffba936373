/*
 * Composite key for OrderProductChild: JPA pairs its fields with the entity's @Id fields by name
 * and type and compares keys through the generated equals and hashCode, so keep both classes in
 * step.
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

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
public class OrderProductChildId implements Serializable {

    @Column(name = "order_product_id")
    private long orderProductId;
    @Column(name = "child_product_id")
    private long childProductId;
}
