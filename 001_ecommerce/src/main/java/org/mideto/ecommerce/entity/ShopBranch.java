/*
 * JPA entity for one branch of a shop, with Lombok supplying accessors, constructors and toString;
 * each field binds to the column named in its annotation on the shop-branch table.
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
@Table(name = EcommerceTableNames.TABLE_NAME_SHOP_BRANCH)
public class ShopBranch {

    /**
     * Primary key assigned by the database's identity column on insert; a newly built instance
     * holds 0 until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "area_name")
    private String areaName;

    @Column(name = "city_name")
    private String cityName;

    @Column(name = "branch_name")
    private String branchName;

    @Column(name = "branch_address")
    private String branchAddress;

    @Column(name = "map_location")
    private String mapLocation;

    @Column(name = "phone_number")
    private String phoneNumber;

    /**
     * Persisted as the enum constant's name, so renaming a ShopBranchStatus constant means
     * existing rows no longer map back to a value.
     */
    @Enumerated(EnumType.STRING)
    private ShopBranchStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
