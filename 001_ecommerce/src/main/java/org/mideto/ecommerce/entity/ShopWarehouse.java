/*
 * JPA entity describing a shop's warehouse: its display name, contact details, managing admin and
 * user ids, and an address split into country, province, district and ward ids plus free text.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
@Table(name = EcommerceTableNames.TABLE_NAME_SHOP_WAREHOUSE)
public class ShopWarehouse {

    /**
     * Identity-generated key; it reads as 0 before the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "display_name")
    private String displayName;

    @Column(name = "shop_id")
    private long shopId;

    /**
     * Both manager ids are primitive longs, so an unset manager is stored as 0 rather than null.
     */
    @Column(name = "manager_admin_id")
    private long managerAdminId;

    @Column(name = "manager_user_id")
    private long managerUserId;

    private String email;

    @Column(name = "phone_number")
    private String phoneNumber;

    @Column(name = "country_id")
    private long countryId;

    @Column(name = "province_id")
    private long provinceId;

    @Column(name = "district_id")
    private long districtId;

    @Column(name = "ward_id")
    private long wardId;

    @Column(name = "detailed_address")
    private String detailedAddress;

    /**
     * Stored by constant name, so ShopWarehouseStatus constants must not be renamed without
     * migrating existing rows.
     */
    @Enumerated(EnumType.STRING)
    private ShopWarehouseStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
