/*
 * JPA entity for a shop's product category, with names, a large description and its content type,
 * a display order, links to another category or a URL, a type, images and a text status.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT_CATEGORY)
public class ProductCategory {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shop_id")
    private long shopId;

    private String name;

    @Column(name = "display_name")
    private String displayName;

    @Lob
    private String description;

    @Column(name = "description_content_type")
    private String descriptionContentType;

    @Column(name = "display_order")
    private int displayOrder;

    /**
     * openCategoryId and openUrl are two separate targets; nothing here says which one applies,
     * and the type field is free text.
     */
    @Column(name = "open_category_id")
    private long openCategoryId;

    @Column(name = "open_url")
    private String openUrl;

    private String type;

    @Column(name = "icon_image_id")
    private long iconImageId;

    @Column(name = "banner_image_id")
    private long bannerImageId;

    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
