/*
 * Maps one row of ecommerce_shop_branch_details, keyed by a branch id. Each row holds manager
 * admin and user ids, a contact email, country to ward location ids, a warehouse id, a
 * stock-receiving flag and a weekly working schedule. Lombok generates the accessors, toString and
 * constructors.
 */
package org.mideto.ecommerce.entity;

import java.time.DayOfWeek;
import java.time.LocalTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ecommerce_shop_branch_details")
public class ShopBranchDetails {

    /**
     * The key is not generated, so the caller must set the branch id before saving; if it is left
     * unset, the row is stored under the Java default of 0.
     */
    @Id
    @Column(name = "shop_branch_id")
    private long shopBranchId;

    @Column(name = "manager_admin_id")
    private long managerAdminId;

    @Column(name = "manager_user_id")
    private long managerUserId;

    @Column(name = "email")
    private String email;

    @Column(name = "country_id")
    private long countryId;

    @Column(name = "province_id")
    private long provinceId;

    @Column(name = "district_id")
    private long districtId;

    @Column(name = "ward_id")
    private long wardId;

    @Column(name = "warehouse_id")
    private long warehouseId;

    @Column(name = "allow_user_received_stock")
    private boolean allowUserReceivedStock;

    /**
     * EnumType.STRING stores the DayOfWeek constant name, such as MONDAY, rather than its ordinal,
     * so the column text must match a constant name exactly.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "weekly_working_day_from")
    private DayOfWeek weeklyWorkingDayFrom;

    @Enumerated(EnumType.STRING)
    @Column(name = "weekly_working_day_to")
    private DayOfWeek weeklyWorkingDayTo;

    @Column(name = "daily_working_time_from")
    private LocalTime dailyWorkingTimeFrom;

    @Column(name = "daily_working_time_to")
    private LocalTime dailyWorkingTimeTo;

}
