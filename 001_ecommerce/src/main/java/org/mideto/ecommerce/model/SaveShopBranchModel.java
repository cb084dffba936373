/*
 * Holds the values for saving a shop branch in a simpler form: owning shop, area and city names,
 * branch name and address, a map location string, a phone number and a status. The builder from
 * builder() accepts these in any order and build() copies them into a new model that exposes them
 * only through getters. Location is kept as plain text in three name fields and mapLocation, with
 * no ids and no parsing, so whatever strings were set come back unchanged.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.ShopBranchStatus;

public class SaveShopBranchModel {

    private long shopId;
    private String areaName;
    private String cityName;
    private String branchName;
    private String branchAddress;
    /**
     * Stored as an uninterpreted String; nothing in this class splits or checks it.
     */
    private String mapLocation;
    private String phoneNumber;
    private ShopBranchStatus status;

    /**
     * Package-private, so code outside this package creates instances only through the builder.
     * Six Strings sit next to one another in the parameter list, so the order in build() must
     * match exactly.
     */
    SaveShopBranchModel(
        long shopId,
        String areaName,
        String cityName,
        String branchName,
        String branchAddress,
        String mapLocation,
        String phoneNumber,
        ShopBranchStatus status
    ) {
        this.shopId = shopId;
        this.areaName = areaName;
        this.cityName = cityName;
        this.branchName = branchName;
        this.branchAddress = branchAddress;
        this.mapLocation = mapLocation;
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    public static SaveShopBranchModelBuilder builder() {
        return new SaveShopBranchModelBuilder();
    }

    public long getShopId() {
        return shopId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getMapLocation() {
        return mapLocation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ShopBranchStatus getStatus() {
        return status;
    }

    public static class SaveShopBranchModelBuilder {

        private long shopId;
        private String areaName;
        private String cityName;
        private String branchName;
        private String branchAddress;
        private String mapLocation;
        private String phoneNumber;
        private ShopBranchStatus status;

        SaveShopBranchModelBuilder() {}

        public SaveShopBranchModelBuilder shopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public SaveShopBranchModelBuilder areaName(String areaName) {
            this.areaName = areaName;
            return this;
        }

        public SaveShopBranchModelBuilder cityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public SaveShopBranchModelBuilder branchName(String branchName) {
            this.branchName = branchName;
            return this;
        }

        public SaveShopBranchModelBuilder branchAddress(String branchAddress) {
            this.branchAddress = branchAddress;
            return this;
        }

        public SaveShopBranchModelBuilder mapLocation(String mapLocation) {
            this.mapLocation = mapLocation;
            return this;
        }

        public SaveShopBranchModelBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public SaveShopBranchModelBuilder status(ShopBranchStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Any field never set stays at its default, so builder().shopId(4).build() gives shopId 4
         * and null for every other value, including status.
         */
        public SaveShopBranchModel build() {
            return new SaveShopBranchModel(
                shopId,
                areaName,
                cityName,
                branchName,
                branchAddress,
                mapLocation,
                phoneNumber,
                status
            );
        }

        /**
         * Describes the builder's pending values, not a built model, which has no toString of its
         * own.
         */
        @Override
        public String toString() {
            return "SaveShopBranchModel.SaveShopBranchModelBuilder(shopId=" +
                shopId +
                ", areaName=" + areaName +
                ", cityName=" + cityName +
                ", branchName=" + branchName +
                ", branchAddress=" + branchAddress +
                ", mapLocation=" + mapLocation +
                ", phoneNumber=" + phoneNumber +
                ", status=" + status +
                ")";
        }
    }
}
