/*
 * Gathers the details for saving a shop branch. These are the branch and its manager, a contact
 * email, a four-level address, a linked warehouse, whether users may receive stock there, and a
 * weekly and daily working window. The window uses java.time types, DayOfWeek for the first and
 * last working day and LocalTime for opening and closing times. Both types are immutable, so
 * sharing the same instances between builder and model cannot let one change the other. The
 * builder collects the fourteen values in any order and build() copies them into a new model read
 * through getters. No checks run, so unset values fall back to 0, false or null.
 */
package org.mideto.ecommerce.model;

import java.time.DayOfWeek;
import java.time.LocalTime;

public class SaveShopBranchDetailsModel {

    private long shopBranchId;
    private long managerAdminId;
    private long managerUserId;
    private String email;
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    /**
     * Defaults to 0 when not set, and nothing here links it to the address ids above.
     */
    private long warehouseId;
    /**
     * A primitive boolean, so leaving it unset on the builder gives false rather than an unknown
     * state; its getter uses the isX form instead of getX.
     */
    private boolean allowUserReceivedStock;
    /**
     * The two DayOfWeek ends are stored as given and never ordered. For example, from SATURDAY to
     * TUESDAY is held exactly so, and how such a range is read is left to the code that uses the
     * model.
     */
    private DayOfWeek weeklyWorkingDayFrom;
    private DayOfWeek weeklyWorkingDayTo;
    /**
     * The daily times are likewise not compared, so 22:00 to 06:00 is kept unchanged; either end
     * is null if never set.
     */
    private LocalTime dailyWorkingTimeFrom;
    private LocalTime dailyWorkingTimeTo;

    /**
     * Argument order must match build(). Eight neighbouring longs and two pairs of identical
     * java.time types mean a swapped pair would still compile.
     */
    SaveShopBranchDetailsModel(
        long shopBranchId,
        long managerAdminId,
        long managerUserId,
        String email,
        long countryId,
        long provinceId,
        long districtId,
        long wardId,
        long warehouseId,
        boolean allowUserReceivedStock,
        DayOfWeek weeklyWorkingDayFrom,
        DayOfWeek weeklyWorkingDayTo,
        LocalTime dailyWorkingTimeFrom,
        LocalTime dailyWorkingTimeTo
    ) {
        this.shopBranchId = shopBranchId;
        this.managerAdminId = managerAdminId;
        this.managerUserId = managerUserId;
        this.email = email;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.districtId = districtId;
        this.wardId = wardId;
        this.warehouseId = warehouseId;
        this.allowUserReceivedStock = allowUserReceivedStock;
        this.weeklyWorkingDayFrom = weeklyWorkingDayFrom;
        this.weeklyWorkingDayTo = weeklyWorkingDayTo;
        this.dailyWorkingTimeFrom = dailyWorkingTimeFrom;
        this.dailyWorkingTimeTo = dailyWorkingTimeTo;
    }

    public static SaveShopBranchDetailsModelBuilder builder() {
        return new SaveShopBranchDetailsModelBuilder();
    }

    public long getShopBranchId() {
        return shopBranchId;
    }

    public long getManagerAdminId() {
        return managerAdminId;
    }

    public long getManagerUserId() {
        return managerUserId;
    }

    public String getEmail() {
        return email;
    }

    public long getCountryId() {
        return countryId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public long getWardId() {
        return wardId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public boolean isAllowUserReceivedStock() {
        return allowUserReceivedStock;
    }

    public DayOfWeek getWeeklyWorkingDayFrom() {
        return weeklyWorkingDayFrom;
    }

    public DayOfWeek getWeeklyWorkingDayTo() {
        return weeklyWorkingDayTo;
    }

    public LocalTime getDailyWorkingTimeFrom() {
        return dailyWorkingTimeFrom;
    }

    public LocalTime getDailyWorkingTimeTo() {
        return dailyWorkingTimeTo;
    }

    /**
     * Each setter replaces one pending value and returns this builder, so calls chain; calling the
     * same setter twice keeps only the second value.
     */
    public static class SaveShopBranchDetailsModelBuilder {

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
        private DayOfWeek weeklyWorkingDayFrom;
        private DayOfWeek weeklyWorkingDayTo;
        private LocalTime dailyWorkingTimeFrom;
        private LocalTime dailyWorkingTimeTo;

        SaveShopBranchDetailsModelBuilder() {}

        public SaveShopBranchDetailsModelBuilder shopBranchId(long shopBranchId) {
            this.shopBranchId = shopBranchId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder managerAdminId(long managerAdminId) {
            this.managerAdminId = managerAdminId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder managerUserId(long managerUserId) {
            this.managerUserId = managerUserId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder email(String email) {
            this.email = email;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder countryId(long countryId) {
            this.countryId = countryId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder provinceId(long provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder districtId(long districtId) {
            this.districtId = districtId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder wardId(long wardId) {
            this.wardId = wardId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder warehouseId(long warehouseId) {
            this.warehouseId = warehouseId;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder allowUserReceivedStock(
            boolean allowUserReceivedStock
        ) {
            this.allowUserReceivedStock = allowUserReceivedStock;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder weeklyWorkingDayFrom(
            DayOfWeek weeklyWorkingDayFrom
        ) {
            this.weeklyWorkingDayFrom = weeklyWorkingDayFrom;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder weeklyWorkingDayTo(
            DayOfWeek weeklyWorkingDayTo
        ) {
            this.weeklyWorkingDayTo = weeklyWorkingDayTo;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder dailyWorkingTimeFrom(
            LocalTime dailyWorkingTimeFrom
        ) {
            this.dailyWorkingTimeFrom = dailyWorkingTimeFrom;
            return this;
        }

        public SaveShopBranchDetailsModelBuilder dailyWorkingTimeTo(
            LocalTime dailyWorkingTimeTo
        ) {
            this.dailyWorkingTimeTo = dailyWorkingTimeTo;
            return this;
        }

        /**
         * For instance,
         * builder().shopBranchId(3).allowUserReceivedStock(true).weeklyWorkingDayFrom(DayOfWeek.MONDAY).build()
         * yields branch 3, true and MONDAY. It also gives null for the other day, both times and
         * email, and 0 for every other id.
         */
        public SaveShopBranchDetailsModel build() {
            return new SaveShopBranchDetailsModel(
                shopBranchId,
                managerAdminId,
                managerUserId,
                email,
                countryId,
                provinceId,
                districtId,
                wardId,
                warehouseId,
                allowUserReceivedStock,
                weeklyWorkingDayFrom,
                weeklyWorkingDayTo,
                dailyWorkingTimeFrom,
                dailyWorkingTimeTo
            );
        }

        /**
         * Prints each pending value in order; a DayOfWeek prints its constant name and a LocalTime
         * its ISO form such as 08:30.
         */
        @Override
        public String toString() {
            return "SaveShopBranchDetailsModel.SaveShopBranchDetailsModelBuilder(shopBranchId=" +
                shopBranchId +
                ", managerAdminId=" + managerAdminId +
                ", managerUserId=" + managerUserId +
                ", email=" + email +
                ", countryId=" + countryId +
                ", provinceId=" + provinceId +
                ", districtId=" + districtId +
                ", wardId=" + wardId +
                ", warehouseId=" + warehouseId +
                ", allowUserReceivedStock=" + allowUserReceivedStock +
                ", weeklyWorkingDayFrom=" + weeklyWorkingDayFrom +
                ", weeklyWorkingDayTo=" + weeklyWorkingDayTo +
                ", dailyWorkingTimeFrom=" + dailyWorkingTimeFrom +
                ", dailyWorkingTimeTo=" + dailyWorkingTimeTo +
                ")";
        }
    }
}
