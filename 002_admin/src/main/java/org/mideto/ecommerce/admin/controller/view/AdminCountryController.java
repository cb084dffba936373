/*
 * Renders the admin country page, where a country drills down through its provinces and districts
 * to wards. One country is chosen from the request or falls back to the first in the list. Its
 * first province, that province's first district and that district's wards are then loaded in a
 * chain. Any missing level leaves every level below it empty. Type lists, fetcher names, country
 * image names and the default country id are added so the template can render the whole page in
 * one pass.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminCountryControllerService;
import org.mideto.ecommerce.admin.manager.AdminCountryFetcherManager;
import org.mideto.ecommerce.admin.manager.AdminDistrictTypeManager;
import org.mideto.ecommerce.admin.manager.AdminProvinceTypeManager;
import org.mideto.ecommerce.admin.manager.AdminWardTypeManager;
import org.mideto.ecommerce.admin.response.AdminProvinceResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;

@Authenticated
@Controller
@EzyFeature("country_management")
@AllArgsConstructor
public class AdminCountryController {

    private final AdminCountryFetcherManager countryFetcherManager;
    private final AdminDistrictTypeManager districtTypeManager;
    private final AdminProvinceTypeManager provinceTypeManager;
    private final AdminWardTypeManager wardTypeManager;
    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminMediaService mediaService;
    private final AdminEcommerceSettingService settingService;
    private final AdminWardService wardService;
    private final AdminCountryControllerService countryControllerService;

    @DoGet("/countries")
    public View countriesGet(
        @RequestParam("selectedCountryCode") String selectedCountryCode
    ) {
        // Countries come sorted by international name, so the fallback below picks the first
        // country in that order.
        List<CountryModel> countries =
            countryService.getAllCountriesSortByInternationNameAsc();
        // Countries with a null code are filtered out before equals, so the comparison never runs
        // on a null code. A null or unmatched selectedCountryCode yields no match.
        CountryModel firstCountry = countries.stream()
            .filter(it -> it.getCode() != null)
            .filter(it -> it.getCode().equals(selectedCountryCode))
            .findFirst()
            .orElse(null);
        // With no match the first sorted country is used. For example, code "ZZ" against [A, B]
        // selects A. An empty list is left to EzyLists.first, and the null checks below treat its
        // result as "no country".
        if (firstCountry == null) {
            firstCountry = EzyLists.first(countries);
        }
        // Each level of the chain is looked up only when the level above exists. Otherwise it is
        // an empty list, and its "first" element comes out null, which empties the next level in
        // turn.
        List<AdminProvinceResponse> provinces = firstCountry == null
            ? Collections.emptyList()
            : countryControllerService.getProvincesByCountryId(
                firstCountry.getId()
            );
        AdminProvinceResponse firstProvince = EzyLists.first(provinces);
        List<DistrictModel> districts = firstProvince == null
            ? Collections.emptyList()
            : districtService.getDistrictsByProvinceIdSortByDisplayNameAsc(
                firstProvince.getId()
            );
        DistrictModel firstDistrict = EzyLists.first(districts);
        List<WardModel> wards = firstDistrict == null
            ? Collections.emptyList()
            : wardService.getWardsByDistrictIdSortByDisplayNameAsc(
                firstDistrict.getId()
            );
        // The fetcher names are keyed by the chosen country's code, not its id.
        List<String> countryFetcherNames = firstCountry == null
            ? Collections.emptyList()
            : countryFetcherManager.getSortedFetcherNamesByCountryCode(
                firstCountry.getCode()
            );

        // Collecting into a Set lets countries that share an image need only one media lookup when
        // building the image-name map.
        Set<Long> countryImageIds = countries.stream()
            .map(CountryModel::getImageId)
            .collect(Collectors.toSet());

        // This page does not use a shared builder. The template is set after the variables, which
        // View.builder allows in any order.
        return View.builder()
            .addVariable("countries", countries)
            .addVariable("provinces", provinces)
            .addVariable("districts", districts)
            .addVariable("wards", wards)
            .addVariable("firstCountry", firstCountry)
            .addVariable("firstProvince", firstProvince)
            .addVariable("firstDistrict", firstDistrict)
            .addVariable(
                "provinceTypes",
                provinceTypeManager.getSortedProvinceTypes()
            )
            .addVariable(
                "districtTypes",
                districtTypeManager.getSortedDistrictTypes()
            )
            .addVariable("wardTypes", wardTypeManager.getSortedWardTypes())
            .addVariable("countryFetcherNames", countryFetcherNames)
            .addVariable(
                "countryImageById",
                mediaService.getMediaNameMapByIds(countryImageIds)
            )
            .addVariable(
                "defaultCountryId",
                settingService.getDefaultCountryId()
            )
            .addVariable(
                "administrativeUnitStatuses",
                AdministrativeUnitStatus.values()
            )
            .addVariable("enableAddNewButton", true)
            .template("ecommerce/country/index")
            .build();
    }
}
