/*
 * Answers admin queries about the provinces of a country. Both methods load a country's provinces
 * sorted by display name, and the district decorator maps them to responses. The near-by query
 * first removes one named province from that list.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminDistrictModelDecorator;
import org.mideto.ecommerce.admin.response.AdminNearByProvinceResponse;
import org.mideto.ecommerce.admin.response.AdminProvinceResponse;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.model.ProvinceModel;

@Service
@AllArgsConstructor
public class AdminCountryControllerService {

    private final AdminProvinceService provinceService;
    private final AdminDistrictModelDecorator districtModelDecorator;

    /**
     * Results stay in the ascending display-name order the service returns.
     */
    public List<AdminProvinceResponse> getProvincesByCountryId(long countryId) {
        List<ProvinceModel> provinces = provinceService.getProvincesByCountryIdSortByDisplayNameAsc(countryId);
        return districtModelDecorator.decorate(provinces);
    }

    public List<AdminNearByProvinceResponse> getNearByProvinces(
        long countryId,
        long exclusiveProvinceId
    ) {
        // Removes the excluded province by id while keeping the sorted order. For example,
        // provinces with ids 1, 2 and 3 and exclusiveProvinceId 2 leave 1 and 3. An id that is not
        // in the country removes nothing.
        List<ProvinceModel> provinces = provinceService.getProvincesByCountryIdSortByDisplayNameAsc(countryId)
            .stream()
            .filter(it -> it.getId() != exclusiveProvinceId)
            .collect(Collectors.toList());
        // The excluded id is also passed to the decorator along with the remaining provinces.
        return districtModelDecorator.decorateNearByProvinces(exclusiveProvinceId, provinces);
    }
}
