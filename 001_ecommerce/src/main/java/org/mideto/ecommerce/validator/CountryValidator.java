/*
 * Validates save requests for a four-level place hierarchy of countries, provinces, districts and
 * wards, plus lookups by id for each level. Every public validate first runs a protected helper
 * that marks blank required fields. It then checks uniqueness only for fields not already flagged,
 * so each key carries at most one error and required wins over duplicated. Uniqueness is global
 * for countries but scoped to the parent id below them: provinces within a country, districts
 * within a province and wards within a district. Edit forms take the record's own id and ignore a
 * match on it, and all errors are thrown together as one bad-request.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.request.SaveCountryRequest;
import org.mideto.ecommerce.request.SaveDistrictRequest;
import org.mideto.ecommerce.request.SaveProvinceRequest;
import org.mideto.ecommerce.request.SaveWardRequest;
import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.WardService;

@AllArgsConstructor
public class CountryValidator {

    private final CountryService countryService;
    private final ProvinceService provinceService;
    private final DistrictService districtService;
    private final WardService wardService;

    /**
     * In the add form, any existing country with the same code, local name, international name or
     * dialing code is a duplicate.
     */
    public void validate(SaveCountryRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        // Skipped when code is already marked required, so a blank code is not also looked up.
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            if (countryService.getCountryByCode(code) != null) {
                errors.put("code", "duplicated");
            }
        }
        // Local and international names follow the same skip-if-flagged rule as code.
        if (!errors.containsKey("localName")) {
            String localName = request.getLocalName();
            if (countryService.getCountryByLocalName(localName) != null) {
                errors.put("localName", "duplicated");
            }
        }
        if (!errors.containsKey("internationalName")) {
            String internationalName = request.getInternationalName();
            if (countryService.getCountryByInternationalName(internationalName) != null) {
                errors.put("internationalName", "duplicated");
            }
        }
        // dialingCode has no required rule, so the helper never sets this key and the lookup
        // always runs in the add form.
        if (!errors.containsKey("dialingCode")) {
            String dialingCode = request.getDialingCode();
            if (countryService.getCountryByDialingCode(dialingCode) != null) {
                errors.put("dialingCode", "duplicated");
            }
        }
        // Thrown once after every field is checked, so the client sees all problems together.
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * The edit form runs the same checks as add, but a match whose id equals countryId is the
     * record itself and is not a duplicate; editing country 3 to a code held by country 3 passes,
     * while a code held by country 8 fails.
     */
    public void validate(long countryId, SaveCountryRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            CountryModel country = countryService.getCountryByCode(code);
            if (country != null && country.getId() != countryId) {
                errors.put("code", "duplicated");
            }
        }
        if (!errors.containsKey("localName")) {
            String localName = request.getLocalName();
            CountryModel country = countryService.getCountryByLocalName(localName);
            if (country != null && country.getId() != countryId) {
                errors.put("localName", "duplicated");
            }
        }
        if (!errors.containsKey("internationalName")) {
            String internationalName = request.getInternationalName();
            CountryModel country = countryService.getCountryByInternationalName(internationalName);
            if (country != null && country.getId() != countryId) {
                errors.put("internationalName", "duplicated");
            }
        }
        if (!errors.containsKey("dialingCode")) {
            String dialingCode = request.getDialingCode();
            // Unlike the other fields, a blank dialing code skips the lookup, so it can be left
            // empty while editing.
            if (EzyStrings.isNotBlank(dialingCode)) {
                CountryModel country = countryService.getCountryByDialingCode(dialingCode);
                if (country != null && country.getId() != countryId) {
                    errors.put("dialingCode", "duplicated");
                }
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Only code, localName and internationalName are required; errors go into the caller's map
     * under the field name with the value required.
     */
    protected void validate(
        Map<String, String> errors,
        SaveCountryRequest request
    ) {
        String code = request.getCode();
        if (EzyStrings.isBlank(code)) {
            errors.put("code", "required");
        }
        String localName = request.getLocalName();
        if (EzyStrings.isBlank(localName)) {
            errors.put("localName", "required");
        }
        String internationalName = request.getInternationalName();
        if (EzyStrings.isBlank(internationalName)) {
            errors.put("internationalName", "required");
        }
    }

    /**
     * In the add form for a province, code and display name must be unused among the provinces of
     * countryId; the country itself is not looked up here, which is the job of validateCountryId.
     */
    public void validate(long countryId, SaveProvinceRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        // As in the country checks, a blank code is not looked up, since the helper has already
        // flagged it.
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            ProvinceModel province = provinceService.getProvinceByCountryIdAndCode(
                countryId,
                code
            );
            if (province != null) {
                errors.put("code", "duplicated");
            }
        }
        // Display names are compared only within the same country, so two countries can each have
        // a province with the same name.
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            ProvinceModel province = provinceService.getProvinceByCountryIdAndDisplayName(
                countryId,
                displayName
            );
            if (province != null) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * In the edit form, a province found with the same code or name under countryId is allowed
     * only when it is provinceId itself.
     */
    public void validate(long countryId, long provinceId, SaveProvinceRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            ProvinceModel province = provinceService.getProvinceByCountryIdAndCode(
                countryId,
                code
            );
            if (province != null && province.getId() != provinceId) {
                errors.put("code", "duplicated");
            }
        }
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            ProvinceModel province = provinceService.getProvinceByCountryIdAndDisplayName(
                countryId,
                displayName
            );
            if (province != null && province.getId() != provinceId) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Provinces and districts share the same rule set: code and displayName must be non-blank.
     */
    protected void validate(
        Map<String, String> errors,
        SaveProvinceRequest request
    ) {
        String code = request.getCode();
        if (EzyStrings.isBlank(code)) {
            errors.put("code", "required");
        }
        String displayName = request.getDisplayName();
        if (EzyStrings.isBlank(displayName)) {
            errors.put("displayName", "required");
        }
    }

    /**
     * In the add form for a district, uniqueness is scoped to provinceId, so the same code may
     * exist under another province.
     */
    public void validate(long provinceId, SaveDistrictRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            DistrictModel district = districtService.getDistrictByProvinceIdAndCode(
                provinceId,
                code
            );
            if (district != null) {
                errors.put("code", "duplicated");
            }
        }
        // Display names use the same scoping and are unique per province.
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            DistrictModel district = districtService.getDistrictByProvinceIdAndDisplayName(
                provinceId,
                displayName
            );
            if (district != null) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * In the edit form, matches on districtId itself are ignored, so renaming district 4 to its
     * own current name passes.
     */
    public void validate(long provinceId, long districtId, SaveDistrictRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.containsKey("code")) {
            String code = request.getCode();
            DistrictModel district = districtService.getDistrictByProvinceIdAndCode(
                provinceId,
                code
            );
            if (district != null && district.getId() != districtId) {
                errors.put("code", "duplicated");
            }
        }
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            DistrictModel district = districtService.getDistrictByProvinceIdAndDisplayName(
                provinceId,
                displayName
            );
            if (district != null && district.getId() != districtId) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    protected void validate(
        Map<String, String> errors,
        SaveDistrictRequest request
    ) {
        String code = request.getCode();
        if (EzyStrings.isBlank(code)) {
            errors.put("code", "required");
        }
        String displayName = request.getDisplayName();
        if (EzyStrings.isBlank(displayName)) {
            errors.put("displayName", "required");
        }
    }

    /**
     * Wards are checked only by display name within districtId; no code is validated for them.
     */
    public void validate(long districtId, SaveWardRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        // The helper can only flag displayName, so this check is skipped exactly when the name is
        // blank.
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            WardModel ward = wardService.getWardByDistrictIdAndDisplayName(
                districtId,
                displayName
            );
            if (ward != null) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * In the edit form, a ward with the same name under districtId is a duplicate only when its id
     * differs from wardId.
     */
    public void validate(long districtId, long wardId, SaveWardRequest request) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, request);
        if (!errors.containsKey("displayName")) {
            String displayName = request.getDisplayName();
            WardModel ward = wardService.getWardByDistrictIdAndDisplayName(
                districtId,
                displayName
            );
            if (ward != null && ward.getId() != wardId) {
                errors.put("displayName", "duplicated");
            }
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * displayName is the only required ward field.
     */
    protected void validate(
        Map<String, String> errors,
        SaveWardRequest request
    ) {
        String displayName = request.getDisplayName();
        if (EzyStrings.isBlank(displayName)) {
            errors.put("displayName", "required");
        }
    }

    /**
     * Returns the country for the caller to use, or throws not-found keyed country; the province,
     * district and ward lookups below follow the same pattern with their own keys.
     */
    public CountryModel validateCountryId(long countryId) {
        CountryModel country = countryService.getCountryById(countryId);
        if (country == null) {
            throw new HttpNotFoundException(Collections.singletonMap("country", "notFound"));
        }
        return country;
    }

    public ProvinceModel validateProvinceId(long provinceId) {
        ProvinceModel province = provinceService.getProvinceById(provinceId);
        if (province == null) {
            throw new HttpNotFoundException(Collections.singletonMap("province", "notFound"));
        }
        return province;
    }

    /**
     * Id lookups take no parent id, so a district id is accepted whichever province it belongs to.
     */
    public DistrictModel validateDistrictId(long districtId) {
        DistrictModel district = districtService.getDistrictById(districtId);
        if (district == null) {
            throw new HttpNotFoundException(Collections.singletonMap("district", "notFound"));
        }
        return district;
    }

    public WardModel validateWardId(long wardId) {
        WardModel ward = wardService.getWardById(wardId);
        if (ward == null) {
            throw new HttpNotFoundException(Collections.singletonMap("ward", "notFound"));
        }
        return ward;
    }
}
