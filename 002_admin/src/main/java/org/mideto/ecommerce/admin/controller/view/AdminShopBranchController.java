/*
 * Serves the admin HTML pages for one shop's branches: an add form, a read-only details page and
 * an edit form. Each handler gathers models from the injected location, shop, admin and user
 * services and hands them to a template through a View builder. That builder comes from
 * newViewBuilder, pre-filled with menu and breadcrumb variables that point back to the shop. The
 * add and edit forms build a country, province, district and ward chain in that order, because
 * each list is fetched by the id of the item chosen one level above. The details and edit pages
 * first pass the shop and branch ids to the validator and render the branch it returns.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;
import lombok.AllArgsConstructor;

import java.time.DayOfWeek;
import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopBranchDetailsService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.admin.validator.AdminShopBranchValidator;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

/**
 * Every route here sits under the class path, so addGet answers /shops/{shopId}/branches/add. Each
 * handler requires an authenticated request and is tagged with the shop_management feature.
 */
@Authenticated
@Controller("/shops/{shopId}/branches")
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminShopBranchController {

    /**
     * All fields are final and set once by the Lombok-generated constructor; the controller keeps
     * no other state between requests.
     */
    private final AdminAdminService adminService;
    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminProvinceService provinceService;
    private final AdminShopService shopService;
    private final AdminShopBranchDetailsService shopBranchDetailsService;
    private final AdminUserService userService;
    private final AdminWardService wardService;

    /**
     * Used by the details and edit handlers to turn the path ids into the branch model they
     * render.
     */
    private final AdminShopBranchValidator shopBranchValidator;

    @DoGet("/add")
    public View addGet(
        @PathVariable long shopId
    ) {
        // The add form starts with the first country in international-name order, and each lower
        // level defaults to the first entry of the list fetched for the level above. When a
        // level's list is empty its first item is null, so every level below gets an empty list
        // and a null default without calling its service. For example, no countries yields empty
        // province, district and ward lists and four null defaults.
        List<CountryModel> countries =
            countryService.getAllCountriesSortByInternationNameAsc();
        CountryModel firstCountry = EzyLists.first(countries);
        List<ProvinceModel> provinces = firstCountry == null
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(
            firstCountry.getId()
        );
        ProvinceModel firstProvince = EzyLists.first(provinces);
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
        WardModel firstWard = EzyLists.first(wards);
        // Only the shop name is fetched here, while the details and edit pages load the full shop.
        // The status and day-of-week enum values are passed for the template to list.
        return newViewBuilder(shopId).template("ecommerce/shop/branch/add")
            .addVariable("shop", shopService.getShopNameById(shopId))
            .addVariable("shopBranchStatuses", ShopBranchStatus.values())
            .addVariable("countries", countries)
            .addVariable("provinces", provinces)
            .addVariable("districts", districts)
            .addVariable("wards", wards)
            .addVariable("firstCountry", firstCountry)
            .addVariable("firstProvince", firstProvince)
            .addVariable("firstDistrict", firstDistrict)
            .addVariable("firstWard", firstWard)
            .addVariable("dayOfWeeks", DayOfWeek.values())
            .build();
    }

    @DoGet("/{branchId}")
    public View branchIdGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("branchId") long branchId
    ) {
        // The branch that is shown is the one the validator returns, not a separate fetch. The
        // details row is then looked up by branch id and may be null.
        ShopBranchModel branch = shopBranchValidator.validateShopBranchId(
            shopId,
            branchId
        );
        ShopBranchDetailsModel branchDetails =
            shopBranchDetailsService.getShopBranchDetailsByShopBranchId(branchId);
        // When no details exist, every location and manager id stays at 0 and the lookups below
        // still run with those zeros. The lambdas below need these locals to be effectively final,
        // which is why each one is assigned exactly once in either branch.
        long countryId;
        long provinceId;
        long districtId;
        long wardId;
        long managerAdminId;
        long managerUserId;
        if (branchDetails != null) {
            countryId = branchDetails.getCountryId();
            provinceId = branchDetails.getProvinceId();
            districtId = branchDetails.getDistrictId();
            wardId = branchDetails.getWardId();
            managerAdminId = branchDetails.getManagerAdminId();
            managerUserId = branchDetails.getManagerUserId();
        } else {
            countryId = 0L;
            provinceId = 0L;
            districtId = 0L;
            wardId = 0L;
            managerAdminId = 0L;
            managerUserId = 0L;
        }
        // Each supplier is registered under the key that becomes its template variable name.
        // blockingGet receives the results as an RxValueMap, whose map is added to the view
        // together with the branch, its details and the edit-button flag.
        return Reactive.multiple()
            .register("shop", () -> shopService.getShopById(shopId))
            .register("shopBranchCountry", () -> countryService.getCountryById(countryId))
            .register("shopBranchProvince", () -> provinceService.getProvinceById(provinceId))
            .register("shopBranchDistrict", () -> districtService.getDistrictById(districtId))
            .register("shopBranchWard", () -> wardService.getWardById(wardId))
            .register("managerAdmin", () -> adminService.getAdminNameById(managerAdminId))
            .register("managerUser", () -> userService.getUsernameById(managerUserId))
            .blockingGet(input -> newViewBuilder(shopId)
                .template("ecommerce/shop/branch/details")
                .addVariables(((RxValueMap)input).valueMap())
                .addVariable("enableEditButton", true)
                .addVariable("shopBranch", branch)
                .addVariable("shopBranchDetails", branchDetails)
                .build()
            );
    }

    @DoGet("/{branchId}/edit")
    public View branchIdIdEditGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("branchId") long branchId
    ) {
        ShopBranchModel branch = shopBranchValidator.validateShopBranchId(
            shopId,
            branchId
        );
        // The edit form repeats the id extraction of the details page but resolves the location
        // chain step by step, since each list depends on the level above.
        ShopBranchDetailsModel branchDetails =
            shopBranchDetailsService.getShopBranchDetailsByShopBranchId(branchId);
        long countryId;
        long provinceId;
        long districtId;
        long wardId;
        long managerAdminId;
        long managerUserId;
        if (branchDetails != null) {
            countryId = branchDetails.getCountryId();
            provinceId = branchDetails.getProvinceId();
            districtId = branchDetails.getDistrictId();
            wardId = branchDetails.getWardId();
            managerAdminId = branchDetails.getManagerAdminId();
            managerUserId = branchDetails.getManagerUserId();
        } else {
            countryId = 0L;
            provinceId = 0L;
            districtId = 0L;
            wardId = 0L;
            managerAdminId = 0L;
            managerUserId = 0L;
        }

        // The stored country is preferred; if its lookup yields null, the first country in
        // international-name order is selected instead.
        CountryModel shopBranchCountry =
            countryService.getCountryById(countryId);

        List<CountryModel> countries =
            countryService.getAllCountriesSortByInternationNameAsc();
        if (shopBranchCountry == null) {
            shopBranchCountry = EzyLists.first(countries);
        }

        // The province list is built from the resolved country. The selected province below is
        // looked up by its own stored id and falls back to the head of this list only when that
        // lookup is null.
        List<ProvinceModel> provinces = shopBranchCountry == null
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(
            shopBranchCountry.getId()
        );
        ProvinceModel shopBranchProvince =
            provinceService.getProvinceById(provinceId);
        if (shopBranchProvince == null) {
            shopBranchProvince = EzyLists.first(provinces);
        }

        // Districts and wards repeat the same pattern. Each list comes from the resolved parent,
        // and the selection is the stored id's model or, failing that, the list's first entry.
        // Once a parent is null, each level below gets an empty list and a null selection.
        List<DistrictModel> districts = shopBranchProvince == null
            ? Collections.emptyList()
            : districtService.getDistrictsByProvinceIdSortByDisplayNameAsc(
            shopBranchProvince.getId()
        );
        DistrictModel shopBranchDistrict =
            districtService.getDistrictById(districtId);
        if (shopBranchDistrict == null) {
            shopBranchDistrict = EzyLists.first(districts);
        }
        List<WardModel> wards = shopBranchDistrict == null
            ? Collections.emptyList()
            : wardService.getWardsByDistrictIdSortByDisplayNameAsc(
            shopBranchDistrict.getId()
        );
        WardModel shopBranchWard =
            wardService.getWardById(wardId);
        if (shopBranchWard == null) {
            shopBranchWard = EzyLists.first(wards);
        }

        // The edit view receives, for each level, both the selection and the full list it was
        // picked from. It also gets the manager admin name and the username resolved from the
        // stored manager ids.
        return newViewBuilder(shopId).template("ecommerce/shop/branch/edit")
            .addVariable("shopBranch", branch)
            .addVariable("shopBranchDetails", branchDetails)
            .addVariable("shopBranchStatuses", ShopBranchStatus.values())
            .addVariable("shop", shopService.getShopById(shopId))
            .addVariable(
                "managerAdmin",
                adminService.getAdminNameById(managerAdminId)
            )
            .addVariable(
                "managerUser",
                userService.getUsernameById(managerUserId)
            )
            .addVariable("countries", countries)
            .addVariable("provinces", provinces)
            .addVariable("districts", districts)
            .addVariable("wards", wards)
            .addVariable("shopBranchCountry", shopBranchCountry)
            .addVariable("shopBranchProvince", shopBranchProvince)
            .addVariable("shopBranchDistrict", shopBranchDistrict)
            .addVariable("shopBranchWard", shopBranchWard)
            .addVariable("dayOfWeeks", DayOfWeek.values())
            .build();
    }

    /**
     * Shared by all three pages, this marks the shops menu and sets the breadcrumb parent to the
     * owning shop's details page; for example, shopId 7 gives currentParentURL /ecommerce/shops/7.
     * Callers add the template and page variables to the returned builder.
     */
    private View.Builder newViewBuilder(long shopId) {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.shops")
            .addVariable("currentParentTitle", "shop_details")
            .addVariable(
                "currentParentURL",
                "/ecommerce/shops/" + shopId
            );
    }
}
