/*
 * Describes a delivery recipient: contact details, nested country, province, district and ward
 * models, and several ready-made address strings. The OrNull helpers read one name from a nested
 * model and return null when that model is absent, rather than failing.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.OrderRecipientType;

@Getter
@Builder
public class ForDeliveryOrderRecipientModel {
    private OrderRecipientType type;
    private boolean freeShipping;
    private String fullName;
    private String phoneNumber;
    private String email;
    private CountryModel country;
    private ProvinceModel province;
    private DistrictModel district;
    private WardModel ward;
    private String detailedAddress;
    private String shortAddress;
    private String shortAddressIncludeCountry;
    private String fullAddress;
    private String fullAddressIncludeCountry;
    private String notes;

    /**
     * If no country was set, this gives null rather than throwing, so a recipient built without a
     * country still yields a usable value.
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

    /**
     * Same guard as the others: a recipient with no ward makes this return null, while a set ward
     * passes its display name through unchanged.
     */
    public String getWardDisplayNameOrNull() {
        return ward != null ? ward.getDisplayName() : null;
    }
}
