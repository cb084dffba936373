/*
 * Builds four text forms of an address from ids in the event payload. Country, province, district
 * and ward are each loaded by id from their own service. The Addresses helper then joins them into
 * short and full strings, with and without the country. The full forms also carry a street part,
 * taken from detailedAddress, or from addressNumber when that key is absent or null.
 */
package org.mideto.ecommerce.event;

import lombok.AllArgsConstructor;

import java.util.Map;

import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.WardService;
import org.mideto.ecommerce.util.Addresses;
import org.mideto.ezyplatform.event.AbstractEventHandler;

import static com.tvd12.ezyfox.util.EzyMapBuilder.mapBuilder;

@SuppressWarnings({"rawtypes", "unchecked"})
@AllArgsConstructor
public class FetchAddressTextEventHandler
    extends AbstractEventHandler<Map<String, Object>, Map<String, Object>> {

    private final CountryService countryService;
    private final ProvinceService provinceService;
    private final DistrictService districtService;
    private final WardService wardService;

    @Override
    protected Map<String, Object> doHandleEventData(Map<String, Object> data) {
        // Each id is cast from Object to long, so all four keys must be present and hold Long
        // values. A missing key or an Integer value throws instead of defaulting.
        long countryId = (long) data.get("countryId");
        long provinceId = (long) data.get("provinceId");
        long districtId = (long) data.get("districtId");
        long wardId = (long) data.get("wardId");
        CountryModel country = countryService.getCountryById(countryId);
        ProvinceModel province = provinceService.getProvinceById(provinceId);
        DistrictModel district = districtService.getDistrictById(districtId);
        WardModel ward = wardService.getWardById(wardId);
        String detailedAddress = (String) data.get("detailedAddress");
        // addressNumber is a fallback key for the street part: a payload with only addressNumber
        // still yields full addresses. If both keys are absent, null is passed to Addresses.
        if (detailedAddress == null) {
            detailedAddress = (String) data.get("addressNumber");
        }
        // The two short forms leave out the street part entirely. The country-including forms pass
        // the country model as the first argument.
        return mapBuilder()
            .put("shortAddress", Addresses.toSortAddress(
                province,
                district,
                ward
            ))
            .put("shortAddressIncludeCountry", Addresses.toSortAddress(
                country,
                province,
                district,
                ward
            ))
            .put("fullAddress", Addresses.toFullAddress(
                province,
                district,
                ward,
                detailedAddress
            ))
            .put("fullAddressIncludeCountry", Addresses.toFullAddress(
                country,
                province,
                district,
                ward,
                detailedAddress
            ))
            .toMap();
    }

    @Override
    public String getEventName() {
        // Senders must use this exact string to reach this handler.
        return "fetch_address_text";
    }
}
