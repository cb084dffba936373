/*
 * Composite key class for ProductColorMedia. Its field names and types must match that entity's
 * @Id fields for @IdClass to work.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductColorMediaId implements Serializable {
    @Column(name = "product_color_id")
    private long productColorId;
    @Column(name = "media_id")
    private long mediaId;
}
