/*
 * Serves admin endpoints under /api/v1 for a four-level place hierarchy: country, province,
 * district and ward. It also stores nearby-province links, the default country setting, and runs
 * country fetchers chosen by name. Every create and update call validates the path ids and the
 * request body, then builds a model through the shared converter. Child models get their parent
 * ids either from the path or from parent records the validator loads, so each district and ward
 * carries its country and province ids. Deletes cascade downward: each level calls the lower
 * levels' services with the same parent id.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminCountryControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.manager.AdminCountryFetcherManager;
import org.mideto.ecommerce.admin.request.AdminSaveNearbyProvinceRequest;
import org.mideto.ecommerce.admin.response.AdminNearByProvinceResponse;
import org.mideto.ecommerce.admin.response.AdminProvinceResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminNearbyDistrictService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.admin.validator.AdminCountryValidator;
import org.mideto.ecommerce.fetcher.CountryFetcher;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.request.SaveCountryRequest;
import org.mideto.ecommerce.request.SaveDistrictRequest;
import org.mideto.ecommerce.request.SaveProvinceRequest;
import org.mideto.ecommerce.request.SaveWardRequest;
import org.mideto.ezyplatform.response.CreatedIdResponse;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("country_management")
public class AdminApiCountryController {

    private final AdminCountryFetcherManager countryFetcherManager;
    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminNearbyDistrictService nearbyDistrictService;
    private final AdminProvinceService provinceService;
    private final AdminEcommerceSettingService settingService;
    private final AdminWardService wardService;
    private final AdminCountryControllerService countryControllerService;
    private final AdminCountryValidator countryValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiCountryController(
        AdminCountryFetcherManager countryFetcherManager,
        AdminCountryService countryService,
        AdminDistrictService districtService,
        AdminNearbyDistrictService nearbyDistrictService,
        AdminProvinceService provinceService,
        AdminEcommerceSettingService settingService,
        AdminWardService wardService,
        AdminCountryControllerService countryControllerService,
        AdminCountryValidator countryValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.countryFetcherManager = countryFetcherManager;
        this.countryService = countryService;
        this.districtService = districtService;
        this.nearbyDistrictService = nearbyDistrictService;
        this.provinceService = provinceService;
        this.settingService = settingService;
        this.wardService = wardService;
        this.countryControllerService = countryControllerService;
        this.countryValidator = countryValidator;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoGet("/countries")
    public List<CountryModel> countriesGet() {
        // The whole list comes back in one response with no paging, in the order the service
        // method gives.
        return countryService.getAllCountriesSortByInternationNameAsc();
    }

    @DoPost("/countries/add")
    public CreatedIdResponse countriesAddPost(
        @RequestBody SaveCountryRequest request
    ) {
        // The validator runs before conversion. The new id is wrapped in CreatedIdResponse, not
        // the AddedIdResponse that banks use.
        countryValidator.validate(request);
        long countryId = countryService.addCountry(
            requestToModelConverter.toModel(request)
        );
        return new CreatedIdResponse(countryId);
    }

    @DoPut("/countries/{countryId}")
    public ResponseEntity countriesCountryIdPut(
        @PathVariable("countryId") long countryId,
        @RequestBody SaveCountryRequest request
    ) {
        // The two-argument validate receives the country id, so the check can take the country
        // being edited into account.
        countryValidator.validate(countryId, request);
        countryService.updateCountry(
            countryId,
            requestToModelConverter.toModel(request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/countries/{countryId}")
    public ResponseEntity countriesCountryIdDelete(
        @PathVariable("countryId") long countryId
    ) {
        // Districts and wards are deleted by country id directly, not by going through provinces.
        // This works because the add handlers below store province.getCountryId() on every
        // district and ward.
        countryService.deleteCountryById(countryId);
        provinceService.deleteProvincesByCountryId(countryId);
        districtService.deleteDistrictsByCountryId(countryId);
        wardService.deleteWardsByCountryId(countryId);
        return ResponseEntity.noContent();
    }

    @DoPut("/countries/{countryId}/set-as-default")
    public ResponseEntity countriesCountryIdSetAsDefaultPut(
        @PathVariable long countryId
    ) {
        // validateCountryId returns the stored country. Its code is written to the settings next
        // to the id, so the two settings change together from one lookup.
        CountryModel country = countryValidator.validateCountryId(countryId);
        settingService.setDefaultCountryId(countryId);
        settingService.setDefaultCountryCode(country.getCode());
        return ResponseEntity.noContent();
    }

    @DoGet("/countries/{countryId}/provinces")
    public List<ProvinceModel> countriesCountryIdProvincesGet(
        @PathVariable("countryId") long countryId
    ) {
        return provinceService
            .getProvincesByCountryIdSortByDisplayNameAsc(countryId);
    }

    @DoGet("/countries/{countryId}/provinces-and-number-of-nearby")
    public List<AdminProvinceResponse>
    countriesCountryIdProvinceAndNumberOfNearbyCountsGet(
        @PathVariable("countryId") long countryId
    ) {
        // This differs from the plain provinces list above: the controller service builds
        // AdminProvinceResponse items, which the route name says include a count of nearby
        // provinces.
        return countryControllerService.getProvincesByCountryId(countryId);
    }

    @DoPost("/countries/{countryId}/provinces/add")
    public CreatedIdResponse countriesCountryIdProvincesAddPost(
        @PathVariable("countryId") long countryId,
        @RequestBody SaveProvinceRequest request
    ) {
        // The country id from the path is checked along with the request. It is then passed to the
        // converter, so the new province belongs to that country.
        countryValidator.validate(countryId, request);
        long provinceId = provinceService.addProvince(
            requestToModelConverter.toModel(countryId, request)
        );
        return new CreatedIdResponse(provinceId);
    }

    @DoPut("/countries/{countryId}/provinces/{provinceId}")
    public ResponseEntity countriesCountryIdProvincesProvinceIdPut(
        @PathVariable("countryId") long countryId,
        @PathVariable("provinceId") long provinceId,
        @RequestBody SaveProvinceRequest request
    ) {
        // The update uses the country id from the path, not one read from the stored province. The
        // model written back therefore carries the path's country id.
        countryValidator.validate(countryId, provinceId, request);
        provinceService.updateProvince(
            provinceId,
            requestToModelConverter.toModel(countryId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoGet("/countries/{countryId}/provinces/{provinceId}/nearby")
    public List<AdminNearByProvinceResponse>
    countriesCountryIdProvincesProvinceIdNearByGet(
        @PathVariable("countryId") long countryId,
        @PathVariable("provinceId") long provinceId
    ) {
        // Both ids go to the controller service, which builds the list of nearby provinces for the
        // given province.
        return countryControllerService.getNearByProvinces(
            countryId, provinceId
        );
    }

    @DoPut("/countries/{countryId}/provinces/{provinceId}/nearby")
    public ResponseEntity countriesCountryIdProvincesProvinceIdNearByPut(
        @PathVariable("countryId") long countryId,
        @PathVariable("provinceId") long provinceId,
        @RequestBody AdminSaveNearbyProvinceRequest request
    ) {
        // No validation runs here. The request's list of nearby province ids goes straight to
        // saveNearbyProvinces on the nearby-district service.
        nearbyDistrictService
            .saveNearbyProvinces(
                countryId, provinceId, request.getNearbyProvinceIds()
            );
        return ResponseEntity.noContent();
    }

    @DoDelete("/provinces/{provinceId}")
    public ResponseEntity provincesProvinceIdDelete(
        @PathVariable("provinceId") long provinceId
    ) {
        // Districts and wards are cleared by province id, which every district and ward gets when
        // it is created under a province.
        provinceService.deleteProvinceById(provinceId);
        districtService.deleteDistrictsByProvinceId(provinceId);
        wardService.deleteWardsByProvinceId(provinceId);
        return ResponseEntity.noContent();
    }

    @DoGet("/provinces/{provinceId}/districts")
    public List<DistrictModel> provincesProvinceIdDistrictsGet(
        @PathVariable("provinceId") long provinceId
    ) {
        // The list comes back ordered by display name, ascending.
        return districtService
            .getDistrictsByProvinceIdSortByDisplayNameAsc(provinceId);
    }

    @DoPost("/provinces/{provinceId}/districts/add")
    public CreatedIdResponse provincesProvinceIdDistrictsAddPost(
        @PathVariable("provinceId") long provinceId,
        @RequestBody SaveDistrictRequest request
    ) {
        // The province is loaded first because the district model needs its country id, and the
        // path only gives the province id.
        ProvinceModel province =
            countryValidator.validateProvinceId(provinceId);
        countryValidator.validate(provinceId, request);
        long districtId = districtService.addDistrict(
            requestToModelConverter.toModel(
                province.getCountryId(),
                provinceId,
                request
            )
        );
        return new CreatedIdResponse(districtId);
    }

    @DoPut("/provinces/{provinceId}/districts/{districtId}")
    public ResponseEntity provincesProvinceIdDistrictsDistrictIdPut(
        @PathVariable("provinceId") long provinceId,
        @PathVariable("districtId") long districtId,
        @RequestBody SaveDistrictRequest request
    ) {
        ProvinceModel province =
            countryValidator.validateProvinceId(provinceId);
        // The district's id is taken from the record the validator returns, so the update targets
        // the row that was found.
        DistrictModel district =
            countryValidator.validateDistrictId(districtId);
        countryValidator.validate(provinceId, districtId, request);
        districtService.updateDistrict(
            district.getId(),
            requestToModelConverter.toModel(
                province.getCountryId(),
                provinceId,
                request
            )
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/districts/{districtId}")
    public ResponseEntity districtsDistrictIdDelete(
        @PathVariable("districtId") long districtId
    ) {
        // Only wards are cascaded here, matched by district id. Other levels are left unchanged.
        districtService.deleteDistrictById(districtId);
        wardService.deleteWardsByDistrictId(districtId);
        return ResponseEntity.noContent();
    }

    @DoGet("/districts/{districtId}/wards")
    public List<WardModel> districtsDistrictIdWardsGet(
        @PathVariable("districtId") long districtId
    ) {
        // The wards come back sorted by display name, ascending.
        return wardService
            .getWardsByDistrictIdSortByDisplayNameAsc(districtId);
    }

    @DoPost("/districts/{districtId}/wards/add")
    public CreatedIdResponse districtsDistrictIdWardsAddPost(
        @PathVariable("districtId") long districtId,
        @RequestBody SaveWardRequest request
    ) {
        // The district is loaded first, then its province. This chain supplies all three parent
        // ids the ward model needs, country, province and district, from just the district id in
        // the path.
        DistrictModel district =
            countryValidator.validateDistrictId(districtId);
        ProvinceModel province =
            countryValidator.validateProvinceId(district.getProvinceId());
        countryValidator.validate(districtId, request);
        long wardId = wardService.addWard(
            requestToModelConverter.toModel(
                province.getCountryId(),
                district.getProvinceId(),
                districtId,
                request
            )
        );
        return new CreatedIdResponse(wardId);
    }

    @DoPut("/districts/{districtId}/wards/{wardId}")
    public ResponseEntity districtsDistrictIdWardsWardIdPut(
        @PathVariable("districtId") long districtId,
        @PathVariable("wardId") long wardId,
        @RequestBody SaveWardRequest request
    ) {
        DistrictModel district =
            countryValidator.validateDistrictId(districtId);
        ProvinceModel province =
            countryValidator.validateProvinceId(district.getProvinceId());
        // The ward is loaded before the request check, and its stored id is the one passed to
        // updateWard.
        WardModel ward =
            countryValidator.validateWardId(wardId);
        countryValidator.validate(districtId, wardId, request);
        wardService.updateWard(
            ward.getId(),
            requestToModelConverter.toModel(
                province.getCountryId(),
                district.getProvinceId(),
                districtId,
                request
            )
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/wards/{wardId}")
    public ResponseEntity wardsWardIdDelete(
        @PathVariable("wardId") long wardId
    ) {
        // Deleting a ward cascades nothing, because wards are the lowest level.
        wardService.deleteWardById(wardId);
        return ResponseEntity.noContent();
    }

    @DoGet("/countries/{countryCode}/fetcher-names")
    public List<String> countriesCountryCodeFetcherNamesGet(
        @PathVariable String countryCode
    ) {
        // The manager returns the fetcher names registered for this country code, already sorted.
        return countryFetcherManager.getSortedFetcherNamesByCountryCode(
            countryCode
        );
    }

    @DoPost("/countries/{countryCode}/fetchers/{fetcherName}/fetch")
    public ResponseEntity countriesCountryCodeFetchersFetcherNameFetchPost(
        @PathVariable("countryCode") String countryCode,
        @PathVariable("fetcherName") String fetcherName
    ) throws Exception {
        // An unknown country code and fetcher name pair gives null. The request then still ends
        // with 204 and nothing is fetched. An exception thrown by fetch itself propagates out of
        // the handler.
        CountryFetcher fetcher = countryFetcherManager
            .getFetcherByCountryCodeAndName(countryCode, fetcherName);
        if (fetcher != null) {
            fetcher.fetch();
        }
        return ResponseEntity.noContent();
    }
}
