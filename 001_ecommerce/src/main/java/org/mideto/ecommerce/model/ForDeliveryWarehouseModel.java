/*
 * Immutable warehouse contact and address record, filled through the Lombok builder, that holds
 * both structured location parts and preformatted address strings. The OrNull accessors read one
 * name from an optional location part and return null when that part is absent, so callers need no
 * null checks of their own.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ForDeliveryWarehouseModel {

    private String email;
    private String phoneNumber;

    private CountryModel country;
    private ProvinceModel province;
    private DistrictModel district;
    private WardModel ward;

    private String detailedAddress;

    /**
     * Stored exactly as passed to the builder; nothing here derives them from the location parts,
     * so they need not match them.
     */
    private String shortAddress;
    private String shortAddressIncludeCountry;
    private String fullAddress;
    private String fullAddressIncludeCountry;

    /**
     * The country uses its international name, while province, district and ward use display
     * names.
     */
    public String getCountryInternationalNameOrNull() {
        return country != null ? country.getInternationalName() : null;
    }

    public String getProvinceDisplayNameOrNull() {
        return province != null ? province.getDisplayName() : null;
    }

    public String getDistrictDisplayNameOrNull() {
        return district != null ? district.getDisplayName() : null;
    }

    public String getWardDisplayNameOrNull() {
        return ward != null ? ward.getDisplayName() : null;
    }

    @Builder
    ForDeliveryWarehouseModel(
        String email,
        String phoneNumber,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward,
        String detailedAddress,
        String shortAddress,
        String shortAddressIncludeCountry,
        String fullAddress,
        String fullAddressIncludeCountry
    ) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.country = country;
        this.province = province;
        this.district = district;
        this.ward = ward;
        this.detailedAddress = detailedAddress;
        this.shortAddress = shortAddress;
        this.shortAddressIncludeCountry = shortAddressIncludeCountry;
        this.fullAddress = fullAddress;
        this.fullAddressIncludeCountry = fullAddressIncludeCountry;
    }

}
