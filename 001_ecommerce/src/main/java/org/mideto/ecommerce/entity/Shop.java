/*
 * JPA entity for a shop: names, headquarters, owner, images, main warehouse, who created it and a
 * text status.
 */
package org.mideto.ecommerce.entity;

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
@Table(name = EcommerceTableNames.TABLE_NAME_SHOP)
public class Shop {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String name;

    @Column(name = "display_name")
    private String displayName;

    /**
     * The headquarters and main warehouse are bare ids with no JPA relation; they read 0 when
     * unset.
     */
    @Column(name = "headquarters_id")
    private long headquartersId;

    @Column(name = "owner_id")
    private long ownerId;

    @Column(name = "icon_image_id")
    private long iconImageId;

    @Column(name = "banner_image_id")
    private long bannerImageId;

    @Column(name = "main_warehouse_id")
    private long mainWarehouseId;

    /**
     * The creator can be recorded as an admin or a user in two columns; nothing here requires
     * exactly one of them to be set.
     */
    @Column(name = "created_by_admin_id")
    private long createdByAdminId;

    @Column(name = "created_by_user_id")
    private long createdByUserId;

    /**
     * The status is free text, not an enum as in ShopAgency.
     */
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
