/*
 * Request body for a shop branch: naming, address, contacts, manager ids, location ids, flags for
 * headquarters, warehouse and user-received stock, and a weekly working schedule. The schedule
 * uses java.time DayOfWeek and LocalTime values, which stay null when unset. Boolean flags default
 * to false and id fields to 0.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.ShopBranchStatus;

import java.time.DayOfWeek;
import java.time.LocalTime;

@Getter
@Setter
public class SaveShopBranchRequest {
    private String areaName;
    private String cityName;
    private String branchName;
    private String branchAddress;
    private String mapLocation;
    private String phoneNumber;
    private ShopBranchStatus status;
    private boolean headquarters;
    private boolean warehouse;
    private long managerAdminId;
    private long managerUserId;
    private String email;
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private boolean allowUserReceivedStock;
    private DayOfWeek weeklyWorkingDayFrom;
    private DayOfWeek weeklyWorkingDayTo;
    private LocalTime dailyWorkingTimeFrom;
    private LocalTime dailyWorkingTimeTo;
}
