package org.mideto.ecommerce.model;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Getter;

@Builder(builderClassName = "AddressModelBuilder")
@Getter
public class AddressModel {

    /**
     * The format code: "detailedAddress, ward, district, province"
     * @param fullAddress fullAddress
     * @return the AddressModel object
     */
    public static AddressModel parse(String fullAddress) {
        // Null input throws. Parts are read from the end, so the last part is always province.
        // String.split drops trailing empty parts, so "a, b, c," yields three parts and province
        // "c".
        String[] strs = fullAddress.split(",");
        int length = strs.length;
        for (int i = 0; i < length; i++) {
            // Trimmed so " District 3" is stored as "District 3". An empty string still yields
            // province "".
            strs[i] = strs[i].trim();
        }
        return AddressModel.builder()
            .province(length >= 1 ? strs[length - 1] : null)
            .district(length >= 2 ? strs[length - 2] : null)
            .ward(length >= 3 ? strs[length - 3] : null)
            .detailedAddress(length >= 4 ? String.join(" ", Arrays.copyOfRange(strs, 0, length - 3)) : null)
            .build();
    }

    /**
     * The format code: "detailedAddress, ward, district, province, country"
     * @param fullAddress fullAddress
     * @return the AddressModel object
     */
    public static AddressModel parseIncludeCountry(String fullAddress) {
        // Same rules as parse, shifted by one: the last part is the country, and detailedAddress
        // needs at least five parts.
        String[] strs = fullAddress.split(",");
        int length = strs.length;
        for (int i = 0; i < length; i++) {
            strs[i] = strs[i].trim();
        }
        return AddressModel.builder()
            .country(length >= 1 ? strs[length - 1] : null)
            .province(length >= 2 ? strs[length - 2] : null)
            .district(length >= 3 ? strs[length - 3] : null)
            .ward(length >= 4 ? strs[length - 4] : null)
            .detailedAddress(length >= 5 ? String.join(" ", Arrays.copyOfRange(strs, 0, length - 4)) : null)
            .build();
    }

    /**
     * The format code: "ward, district, province"
     * @return the string object
     */
    public String toSortAddress() {
        // Null parts are skipped, leaving no blank slot. Empty strings are kept, so they produce
        // ", , " gaps.
        return Stream.of(ward, district, province)
            .filter(Objects::nonNull)
            .collect(Collectors.joining(", "));
    }

    /**
     * The format code: "ward, district, province, country"
     * @return the string object
     */
    public String toSortAddressIncludeCountry() {
        return Stream.of(ward, district, province, country)
            .filter(Objects::nonNull)
            .collect(Collectors.joining(", "));
    }

    /**
     * The format code: "detailedAddress, ward, district, province"
     * @return the string object
     */
    public String toFullAddress() {
        return Stream.of(detailedAddress, ward, district, province)
            .filter(Objects::nonNull)
            .collect(Collectors.joining(", "));
    }

    /**
     * The format code: "detailedAddress, ward, district, province, country"
     * @return the string object
     */
    public String toFullAddressIncludeCountry() {
        return Stream.of(detailedAddress, ward, district, province, country)
            .filter(Objects::nonNull)
            .collect(Collectors.joining(", "));
    }

    private String country;
    private String province;
    private String district;
    private String ward;
    private String detailedAddress;
}
