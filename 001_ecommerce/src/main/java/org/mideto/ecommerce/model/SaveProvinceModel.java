/*
 * Carries the values for saving a province as one object that offers getters only, so its own
 * methods never change it after construction. Callers get a SaveProvinceModelBuilder from
 * builder(), set any of the five values in any order, and call build(). build() copies the
 * builder's current values into a new model that is then read back through the getters. Nothing is
 * validated along the way, so an unset countryId arrives as 0 and unset text or status fields
 * arrive as null.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

public class SaveProvinceModel {

    private long countryId;
    private String code;
    private String type;
    private String displayName;
    private AdministrativeUnitStatus status;

    /**
     * Package-private, so code outside this package must go through builder(); no argument is
     * checked here.
     */
    SaveProvinceModel(
        long countryId,
        String code,
        String type,
        String displayName,
        AdministrativeUnitStatus status
    ) {
        this.countryId = countryId;
        this.code = code;
        this.type = type;
        this.displayName = displayName;
        this.status = status;
    }

    public static SaveProvinceModelBuilder builder() {
        return new SaveProvinceModelBuilder();
    }

    public long getCountryId() {
        return countryId;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AdministrativeUnitStatus getStatus() {
        return status;
    }

    /**
     * Mutable pending state for one model; each setter overwrites the previous value, so calling
     * code("A") then code("B") builds with "B".
     */
    public static class SaveProvinceModelBuilder {

        private long countryId;
        private String code;
        private String type;
        private String displayName;
        private AdministrativeUnitStatus status;

        SaveProvinceModelBuilder() {}

        public SaveProvinceModelBuilder countryId(long countryId) {
            this.countryId = countryId;
            return this;
        }

        public SaveProvinceModelBuilder code(String code) {
            this.code = code;
            return this;
        }

        public SaveProvinceModelBuilder type(String type) {
            this.type = type;
            return this;
        }

        public SaveProvinceModelBuilder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public SaveProvinceModelBuilder status(AdministrativeUnitStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Each call creates a separate model from the values held at that moment; later setter
         * calls on the builder do not alter models already built.
         */
        public SaveProvinceModel build() {
            return new SaveProvinceModel(
                countryId, code, type, displayName, status
            );
        }

        @Override
        public String toString() {
            return "SaveProvinceModel.SaveProvinceModelBuilder(countryId=" +
                countryId +
                ", code=" + code +
                ", type=" + type +
                ", displayName=" + displayName +
                ", status=" + status +
                ")";
        }
    }
}
