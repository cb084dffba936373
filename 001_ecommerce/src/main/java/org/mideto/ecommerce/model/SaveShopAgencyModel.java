/*
 * Collects everything needed to save a shop agency into one object exposed only through getters:
 * its tier, naming, owning shop, manager, contact details, four-level address and status.
 * Construction goes through builder(), where each setter stores one value and returns the same
 * builder for chaining. build() then hands all fifteen values in constructor order to the
 * package-private constructor. The model performs no checks, so the address ids are not compared
 * with each other and any field left unset keeps its Java default. Once built, the model keeps no
 * link to the builder, which can go on to build further models.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.ShopAgencyStatus;

public class SaveShopAgencyModel {

    /**
     * Defaults to 0 when the builder's tier(...) is never called; there is no range check on the
     * value.
     */
    private int tier;
    private String type;
    private String code;
    private String displayName;
    private long shopId;
    /**
     * managerAdminId and managerUserId are two separate slots; a caller can fill either, both or
     * neither, and an unfilled one reads as 0.
     */
    private long managerAdminId;
    private long managerUserId;
    private String email;
    private String phoneNumber;
    /**
     * The address is held as four ids from country down to ward, plus free text. The model does
     * not check that the province lies in the country or any similar link, so whatever ids were
     * given come back unchanged.
     */
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private String detailedAddress;
    private ShopAgencyStatus status;

    /**
     * Parameter order must match the call in build(). Several neighbours share a type (four long
     * address ids, two long manager ids, several Strings), so swapping two of them would still
     * compile and put each value in the other's field.
     */
    SaveShopAgencyModel(
        int tier,
        String type,
        String code,
        String displayName,
        long shopId,
        long managerAdminId,
        long managerUserId,
        String email,
        String phoneNumber,
        long countryId,
        long provinceId,
        long districtId,
        long wardId,
        String detailedAddress,
        ShopAgencyStatus status
    ) {
        this.tier = tier;
        this.type = type;
        this.code = code;
        this.displayName = displayName;
        this.shopId = shopId;
        this.managerAdminId = managerAdminId;
        this.managerUserId = managerUserId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.districtId = districtId;
        this.wardId = wardId;
        this.detailedAddress = detailedAddress;
        this.status = status;
    }

    public static SaveShopAgencyModelBuilder builder() {
        return new SaveShopAgencyModelBuilder();
    }

    public int getTier() {
        return tier;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getShopId() {
        return shopId;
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

    public String getPhoneNumber() {
        return phoneNumber;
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

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public ShopAgencyStatus getStatus() {
        return status;
    }

    /**
     * Holds one pending value per model field; setters may be called in any order and more than
     * once, with the last call winning.
     */
    public static class SaveShopAgencyModelBuilder {

        private int tier;
        private String type;
        private String code;
        private String displayName;
        private long shopId;
        private long managerAdminId;
        private long managerUserId;
        private String email;
        private String phoneNumber;
        private long countryId;
        private long provinceId;
        private long districtId;
        private long wardId;
        private String detailedAddress;
        private ShopAgencyStatus status;

        SaveShopAgencyModelBuilder() {}

        public SaveShopAgencyModelBuilder tier(int tier) {
            this.tier = tier;
            return this;
        }

        public SaveShopAgencyModelBuilder type(String type) {
            this.type = type;
            return this;
        }

        public SaveShopAgencyModelBuilder code(String code) {
            this.code = code;
            return this;
        }

        public SaveShopAgencyModelBuilder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public SaveShopAgencyModelBuilder shopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public SaveShopAgencyModelBuilder managerAdminId(long managerAdminId) {
            this.managerAdminId = managerAdminId;
            return this;
        }

        public SaveShopAgencyModelBuilder managerUserId(long managerUserId) {
            this.managerUserId = managerUserId;
            return this;
        }

        public SaveShopAgencyModelBuilder email(String email) {
            this.email = email;
            return this;
        }

        public SaveShopAgencyModelBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public SaveShopAgencyModelBuilder countryId(long countryId) {
            this.countryId = countryId;
            return this;
        }

        public SaveShopAgencyModelBuilder provinceId(long provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public SaveShopAgencyModelBuilder districtId(long districtId) {
            this.districtId = districtId;
            return this;
        }

        public SaveShopAgencyModelBuilder wardId(long wardId) {
            this.wardId = wardId;
            return this;
        }

        public SaveShopAgencyModelBuilder detailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
            return this;
        }

        public SaveShopAgencyModelBuilder status(ShopAgencyStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Copies the current values into a fresh model; for example
         * builder().tier(2).shopId(10).build() gives tier 2 and shopId 10, null for every String
         * and for status, and 0 for the remaining ids.
         */
        public SaveShopAgencyModel build() {
            return new SaveShopAgencyModel(
                tier,
                type,
                code,
                displayName,
                shopId,
                managerAdminId,
                managerUserId,
                email,
                phoneNumber,
                countryId,
                provinceId,
                districtId,
                wardId,
                detailedAddress,
                status
            );
        }

        /**
         * Lists every pending field in order, including email and phone number exactly as they
         * were set, with an unset String or status printed as "null".
         */
        @Override
        public String toString() {
            return "SaveShopAgencyModel.SaveShopAgencyModelBuilder(tier=" +
                tier +
                ", type=" + type +
                ", code=" + code +
                ", displayName=" + displayName +
                ", shopId=" + shopId +
                ", managerAdminId=" + managerAdminId +
                ", managerUserId=" + managerUserId +
                ", email=" + email +
                ", phoneNumber=" + phoneNumber +
                ", countryId=" + countryId +
                ", provinceId=" + provinceId +
                ", districtId=" + districtId +
                ", wardId=" + wardId +
                ", detailedAddress=" + detailedAddress +
                ", status=" + status +
                ")";
        }
    }
}
