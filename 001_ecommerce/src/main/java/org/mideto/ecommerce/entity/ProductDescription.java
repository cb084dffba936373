/*
 * JPA entity holding a product's long description and its content type, with one row per product.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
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
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT_DESCRIPTION)
public class ProductDescription {

    /**
     * Uses the product's id as its key, which is not generated, so it must be set before saving.
     */
    @Id
    @Column(name = "product_id")
    private long productId;

    /**
     * A large object column, for descriptions too long for a normal string column.
     */
    @Lob
    private String description;

    @Column(name = "content_type")
    private String contentType;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
