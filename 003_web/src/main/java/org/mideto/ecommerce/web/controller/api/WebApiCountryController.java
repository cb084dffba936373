/*
 * Serves the public address lookup data: countries, then provinces of a country, districts of a
 * province and wards of a district. Each endpoint passes one id from the path to its service and
 * returns that service's sorted list, so a client can fill dependent address pickers step by step.
 * No validation happens here, so an unknown id is handled by the service.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;

import java.util.List;

import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.web.service.WebCountryService;
import org.mideto.ecommerce.web.service.WebDistrictService;
import org.mideto.ecommerce.web.service.WebProvinceService;
import org.mideto.ecommerce.web.service.WebWardService;

@Api
public class WebApiCountryController {

    @EzyAutoBind
    protected WebCountryService countryService;
    @EzyAutoBind
    protected WebDistrictService districtService;
    @EzyAutoBind
    protected WebProvinceService provinceService;
    @EzyAutoBind
    protected WebWardService wardService;

    /**
     * Returns only countries the service treats as activated, sorted ascending by their
     * international name.
     */
    @DoGet("/countries")
    public List<CountryModel> countriesGet() {
        return countryService
            .getActivatedCountriesSortByInternationNameAsc();
    }

    /**
     * Provinces of one country, sorted by display name. The path variable is bound by its explicit
     * name countryId.
     */
    @DoGet("/countries/{countryId}/provinces")
    public List<ProvinceModel> countriesCountryIdProvincesGet(
        @PathVariable("countryId") long countryId
    ) {
        return provinceService
            .getProvincesByCountryIdSortByDisplayNameAsc(countryId);
    }

    /**
     * Districts of one province, sorted by display name. A client reaches this after choosing a
     * province from the previous endpoint.
     */
    @DoGet("/provinces/{provinceId}/districts")
    public List<DistrictModel> provincesProvinceIdDistrictsGet(
        @PathVariable("provinceId") long provinceId
    ) {
        return districtService
            .getDistrictsByProvinceIdSortByDisplayNameAsc(provinceId);
    }

    /**
     * Wards of one district, sorted by display name. This is the last level of the address
     * hierarchy.
     */
    @DoGet("/districts/{districtId}/wards")
    public List<WardModel> districtsDistrictIdWardsGet(
        @PathVariable("districtId") long districtId
    ) {
        return wardService
            .getWardsByDistrictIdSortByDisplayNameAsc(districtId);
    }

    /**
     * The setters let each lookup service be set directly, outside the container's field
     * injection.
     */
    public void setCountryService(
        WebCountryService countryService
    ) {
        this.countryService = countryService;
    }

    public void setDistrictService(
        WebDistrictService districtService
    ) {
        this.districtService = districtService;
    }

    public void setProvinceService(
        WebProvinceService provinceService
    ) {
        this.provinceService = provinceService;
    }

    public void setWardService(WebWardService wardService) {
        this.wardService = wardService;
    }
}
