/*
 * Input for saving a district under a country and a province, both given by id, with its code,
 * type, display name and status.
 */
package org.mideto.ecommerce.request;

import org.mideto.ecommerce.entity.AdministrativeUnitStatus;

public class SaveDistrictRequest {

    /**
     * Both parent ids default to 0 when absent.
     */
    private long countryId;
    private long provinceId;
    private String code;
    private String type;
    private String displayName;
    /**
     * Unlike the String statuses in the other requests here, this field is typed as
     * AdministrativeUnitStatus, so it can hold only that enum's constants. It is null when absent.
     */
    private AdministrativeUnitStatus status;

    public long getCountryId() {
        return countryId;
    }

    public long getProvinceId() {
        return provinceId;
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

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStatus(AdministrativeUnitStatus status) {
        this.status = status;
    }
}
