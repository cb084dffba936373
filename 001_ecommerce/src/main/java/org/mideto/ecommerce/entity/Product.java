/*
 * JPA entity for a shop's product, holding codes, name, images, stock and sold amounts, a type, a
 * parent id and a text status.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;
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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT)
public class Product {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "product_code")
    private String productCode;

    @Column(name = "secondary_code")
    private String secondaryCode;

    @Column(name = "product_name")
    private String productName;

    @Column(name = "icon_image_id")
    private long iconImageId;

    @Column(name = "banner_image_id")
    private long bannerImageId;

    @Column(name = "shop_id")
    private long shopId;

    /**
     * The display order is an int sort key; ties are not resolved here.
     */
    @Column(name = "display_order")
    private int displayOrder;

    /**
     * The amount and sold amount are BigInteger, so the counts are unbounded; nothing here keeps
     * the sold amount at or below the amount.
     */
    private BigInteger amount;

    @Column(name = "sold_amount")
    private BigInteger soldAmount;

    @Column(name = "product_type")
    private String productType;

    /**
     * The parent is a bare id with no JPA relation; a primitive long reads 0 when unset.
     */
    @Column(name = "parent_id")
    private long parentId;

    /**
     * The status is free text, not an enum.
     */
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
