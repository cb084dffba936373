/*
 * Builds one-line addresses by joining the parts from the most specific to the broadest with a
 * comma and a space. Null models and blank values are skipped and every kept part is trimmed. The
 * short form leaves out the detailed address, and overloads without a country leave the country
 * out.
 */
package org.mideto.ecommerce.util;

import com.tvd12.ezyfox.io.EzyStrings;

import java.util.ArrayList;
import java.util.List;

import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;

public final class Addresses {

    private static final String SEPARATOR = ", ";

    private Addresses() {}

    /**
     * Short form without country or detailed address.
     */
    public static String toSortAddress(
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        // Passing null for country and detail makes the full builder skip both parts.
        return toFullAddress(null, province, district, ward, null);
    }

    public static String toSortAddress(
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        return toFullAddress(country, province, district, ward, null);
    }

    public static String toFullAddress(
        ProvinceModel province,
        DistrictModel district,
        WardModel ward,
        String detailedAddress
    ) {
        return toFullAddress(null, province, district, ward, detailedAddress);
    }

    public static String toFullAddress(
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward,
        String detailedAddress
    ) {
        // Order is detail, ward, district, province, country. With detail " 5A ", ward "W", a
        // blank district and province "P", the result is "5A, W, P".
        List<String> parts = new ArrayList<>();
        addIfNotBlank(parts, detailedAddress);
        if (ward != null) {
            addIfNotBlank(parts, ward.getDisplayName());
        }
        if (district != null) {
            addIfNotBlank(parts, district.getDisplayName());
        }
        if (province != null) {
            addIfNotBlank(parts, province.getDisplayName());
        }
        if (country != null) {
            // The country's local name is preferred; its international name is used only when the
            // local name is blank.
            addIfNotBlank(
                parts,
                EzyStrings.isNotBlank(country.getLocalName())
                    ? country.getLocalName()
                    : country.getInternationalName()
            );
        }
        // If every part was skipped, the result is an empty string.
        return String.join(SEPARATOR, parts);
    }

    private static void addIfNotBlank(List<String> parts, String value) {
        // Blank values are dropped, and kept ones are trimmed so stray spaces do not sit next to
        // the separator.
        if (EzyStrings.isNotBlank(value)) {
            parts.add(value.trim());
        }
    }
}
