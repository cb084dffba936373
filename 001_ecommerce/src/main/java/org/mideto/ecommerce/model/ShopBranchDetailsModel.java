/*
 * Extra details for one shop branch, keyed by the branch id instead of an id of its own, covering
 * manager, location ids, warehouse and working schedule.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

import java.time.DayOfWeek;
import java.time.LocalTime;

@Getter
@Builder
public class ShopBranchDetailsModel {
    private long shopBranchId;

    private long managerAdminId;
    private long managerUserId;
    private String email;
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private long warehouseId;
    private boolean allowUserReceivedStock;

    /**
     * The schedule is kept as a pair of days and a pair of times in java.time types, not as
     * encoded strings.
     */
    private DayOfWeek weeklyWorkingDayFrom;
    private DayOfWeek weeklyWorkingDayTo;
    private LocalTime dailyWorkingTimeFrom;
    private LocalTime dailyWorkingTimeTo;
}
