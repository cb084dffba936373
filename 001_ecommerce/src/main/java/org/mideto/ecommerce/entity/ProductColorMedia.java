/*
 * JPA entity linking a product color row to a media id with a display order. It is keyed by both
 * ids through ProductColorMediaId.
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
@IdClass(ProductColorMediaId.class)
@Table(name = "ecommerce_product_color_medias")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductColorMedia {
    /**
     * productColorId together with mediaId forms the key, so a media item is attached at most once
     * per color.
     */
    @Id
    @Column(name = "product_color_id")
    private long productColorId;
    @Id
    @Column(name = "media_id")
    private long mediaId;
    @Column(name = "display_order")
    private int displayOrder;
}
