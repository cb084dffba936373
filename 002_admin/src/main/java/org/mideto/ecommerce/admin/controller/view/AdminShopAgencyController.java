/*
 * Renders the admin pages for shop agencies, both standalone under /agencies and nested under
 * /shops/{shopId}. Add pages prefill a cascade of country, province, district and ward lists,
 * where each level is loaded for the first entry of the level above. Edit pages start from the
 * agency's stored location ids and fall back to the first list entry when a lookup returns null.
 * Details pages gather the shop name, the four location records and the default currency through
 * Reactive.multiple. Every view starts from newViewBuilder, whose breadcrumb depends on whether
 * the shop id is positive.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.admin.validator.AdminShopAgencyValidator;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ShopAgencyStatus;
import org.mideto.ecommerce.entity.ShopAgencyType;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.rx.Reactive;

import static lombok.AccessLevel.PRIVATE;

@Authenticated
@Controller
@EzyFeature("shop_management")
@AllArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class AdminShopAgencyController {

    /**
     * The country service and the province, district and ward services below each serve one level
     * of the location hierarchy that the add, edit and details views walk.
     */
    private AdminCountryService countryService;
    private AdminDistrictService districtService;
    private AdminProductCurrencyService productCurrencyService;
    private AdminProvinceService provinceService;
    /**
     * Used only for the shop name. getShopNameByIdOrDefault is also reached with shop id 0, from
     * agenciesAddGet.
     */
    private AdminShopService shopService;
    private AdminWardService wardService;
    /**
     * Turns path ids into agency models. Standalone routes pass only the agency id; nested routes
     * pass the shop id and agency id together.
     */
    private AdminShopAgencyValidator shopAgencyValidator;

    /**
     * Plain list page: the template receives only the add-button flag.
     */
    @DoGet(uri = "/agencies")
    public View agenciesGet() {
        return View.builder()
            .template("ecommerce/agency/list")
            .addVariable("enableAddNewButton", true)
            .build();
    }

    /**
     * Reuses the nested add handler with shop id 0. newViewBuilder then takes its shopId <= 0
     * branch, so the breadcrumb points to the agency list instead of a shop.
     */
    @DoGet(uri = "/agencies/add")
    public View agenciesAddGet() {
        return shopsShopIdAgenciesAddGet(0);
    }

    /**
     * Shares createAgencyDetailsView with the nested route. The breadcrumb there comes from the
     * agency's own shop id, not from this URL.
     */
    @DoGet(uri = "/agencies/{agencyId}")
    public View agenciesAgencyIdGet(
        @PathVariable("agencyId") long agencyId
    ) {
        ShopAgencyModel agency = shopAgencyValidator
            .validateAgencyId(agencyId);
        return createAgencyDetailsView(agency);
    }

    /**
     * Shares createEditAgencyView with the nested edit route. As with details, the breadcrumb
     * follows the agency's shop id.
     */
    @DoGet(uri = "/agencies/{agencyId}/edit")
    public View agenciesAgencyIdEditGet(
        @PathVariable("agencyId") long agencyId
    ) {
        ShopAgencyModel agency = shopAgencyValidator
            .validateAgencyId(agencyId);
        return createEditAgencyView(agency);
    }

    /**
     * Shop id 0 arrives here from agenciesAddGet; a positive id comes from the nested URL.
     */
    @DoGet(uri = "/shops/{shopId}/agencies/add")
    public View shopsShopIdAgenciesAddGet(
        @PathVariable long shopId
    ) {
        // Each level is loaded only for the first item of the level above, so the form opens with
        // one consistent chain already chosen. An empty level leaves every level below it empty
        // and its first value null. For example, with no countries the province, district and ward
        // lists are all empty and all four first values are null.
        List<CountryModel> countries =
            countryService.getAllCountriesSortByInternationNameAsc();
        // The null check after each first() stops a child list from being requested when there is
        // no parent to request it for.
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
        // The template gets each full list plus the first entry of each; the ward is the last
        // level, so nothing is loaded from firstWard.
        return newViewBuilder(shopId)
            .template("ecommerce/shop/agency/add")
            .addVariable(
                "shop",
                shopService.getShopNameByIdOrDefault(shopId)
            )
            .addVariable(
                "shopAgencyStatuses",
                ShopAgencyStatus.values()
            )
            .addVariable(
                "shopAgencyTypes",
                ShopAgencyType.values()
            )
            .addVariable(
                "countries",
                countries
            )
            .addVariable(
                "provinces",
                provinces
            )
            .addVariable(
                "districts",
                districts
            )
            .addVariable(
                "wards",
                wards
            )
            .addVariable(
                "firstCountry",
                firstCountry
            )
            .addVariable(
                "firstProvince",
                firstProvince
            )
            .addVariable(
                "firstDistrict",
                firstDistrict
            )
            .addVariable(
                "firstWard",
                firstWard
            )
            .build();
    }

    /**
     * Unlike the standalone route, both ids go to the validator together.
     */
    @DoGet(uri = "/shops/{shopId}/agencies/{agencyId}")
    public View shopsShopIdAgenciesAgencyIdGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("agencyId") long agencyId
    ) {
        ShopAgencyModel agency = shopAgencyValidator
            .validateShopAgencyId(shopId, agencyId);
        return createAgencyDetailsView(agency);
    }

    /**
     * Copies the shop id and the four location ids out of the agency before building the view. Six
     * lookups are registered under names, and blockingGet hands the gathered result to the lambda
     * that builds the view. That lambda merges map.valueMap() into the builder, then adds the
     * agency, the edit-button flag and the product statuses.
     */
    public View createAgencyDetailsView(ShopAgencyModel agency) {
        long shopId = agency.getShopId();
        long countryId = agency.getCountryId();
        long provinceId = agency.getProvinceId();
        long districtId = agency.getDistrictId();
        long wardId = agency.getWardId();

        return Reactive.multiple()
            .register(
                "shop",
                () -> shopService.getShopNameByIdOrDefault(shopId)
            )
            .register(
                "shopAgencyCountry",
                () -> countryService.getCountryById(countryId)
            )
            .register(
                "shopAgencyProvince",
                () -> provinceService.getProvinceById(provinceId)
            )
            .register(
                "shopAgencyDistrict",
                () -> districtService.getDistrictById(districtId)
            )
            .register(
                "shopAgencyWard",
                () -> wardService.getWardById(wardId)
            )
            .register(
                "defaultCurrency",
                productCurrencyService::getDefaultCurrency
            )
            .blockingGet((map) -> newViewBuilder(shopId)
                .template("ecommerce/shop/agency/details")
                .addVariables(map.valueMap())
                .addVariable("enableEditButton", true)
                .addVariable("shopAgency", agency)
                .addVariable(
                    "productStatuses",
                    ProductStatus.values()
                )
                .build()
            );
    }

    @DoGet(uri = "/shops/{shopId}/agencies/{agencyId}/edit")
    public View shopsShopIdAgenciesAgencyIdIdEditGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("agencyId") long agencyId
    ) {
        ShopAgencyModel agency = shopAgencyValidator
            .validateShopAgencyId(shopId, agencyId);
        return createEditAgencyView(agency);
    }

    /**
     * Resolves each location level from the agency's stored id and falls back to the first entry
     * of that level's sorted list when the lookup returns null. The child list is then loaded for
     * whichever value was chosen. For example, if the stored country id finds nothing, the first
     * country by international name is used and provinces are loaded for that country.
     */
    public View createEditAgencyView(ShopAgencyModel agency) {
        long countryId = agency.getCountryId();
        CountryModel shopAgencyCountry =
            countryService.getCountryById(countryId);
        // The full country list is always loaded: it fills the dropdown and is the source of the
        // fallback.
        List<CountryModel> countries =
            countryService.getAllCountriesSortByInternationNameAsc();
        if (shopAgencyCountry == null) {
            shopAgencyCountry = EzyLists.first(countries);
        }

        // Provinces are loaded for the resolved country before the province lookup, because this
        // list is what the fallback picks from.
        List<ProvinceModel> provinces = shopAgencyCountry == null
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(
                shopAgencyCountry.getId()
            );
        long provinceId = agency.getProvinceId();
        // The stored province is looked up by id on its own; the list above serves only as
        // dropdown content and as the fallback.
        ProvinceModel shopAgencyProvince =
            provinceService.getProvinceById(provinceId);
        if (shopAgencyProvince == null) {
            shopAgencyProvince = EzyLists.first(provinces);
        }

        // Districts and wards below follow the same pattern: load the list for the resolved
        // parent, then look up the stored id with that list as fallback.
        List<DistrictModel> districts = shopAgencyProvince == null
            ? Collections.emptyList()
            : districtService
            .getDistrictsByProvinceIdSortByDisplayNameAsc(
                shopAgencyProvince.getId()
            );
        long districtId = agency.getDistrictId();
        DistrictModel shopAgencyDistrict =
            districtService.getDistrictById(districtId);
        if (shopAgencyDistrict == null) {
            shopAgencyDistrict = EzyLists.first(districts);
        }

        List<WardModel> wards = shopAgencyDistrict == null
            ? Collections.emptyList()
            : wardService
            .getWardsByDistrictIdSortByDisplayNameAsc(
                shopAgencyDistrict.getId()
            );
        // The ward is the last level, so its fallback ends the cascade and loads no further list.
        long wardId = agency.getWardId();
        WardModel shopAgencyWard = wardService.getWardById(wardId);
        if (shopAgencyWard == null) {
            shopAgencyWard = EzyLists.first(wards);
        }

        // The breadcrumb and shop name use the agency's stored shop id, not any id from the
        // request path.
        long shopId = agency.getShopId();
        return newViewBuilder(shopId)
            .template("ecommerce/shop/agency/edit")
            .addVariable("shopAgency", agency)
            .addVariable(
                "shopAgencyStatuses",
                ShopAgencyStatus.values()
            )
            .addVariable(
                "shopAgencyTypes",
                ShopAgencyType.values()
            )
            .addVariable(
                "shop",
                shopService.getShopNameByIdOrDefault(shopId)
            )
            .addVariable(
                "countries",
                countries
            )
            .addVariable(
                "provinces",
                provinces
            )
            .addVariable(
                "districts",
                districts
            )
            .addVariable(
                "wards",
                wards
            )
            .addVariable(
                "shopAgencyCountry",
                shopAgencyCountry
            )
            .addVariable(
                "shopAgencyProvince",
                shopAgencyProvince
            )
            .addVariable(
                "shopAgencyDistrict",
                shopAgencyDistrict
            )
            .addVariable(
                "shopAgencyWard",
                shopAgencyWard
            )
            .build();
    }

    /**
     * A shopId <= 0 gives the agency-list breadcrumb with parent URL "/ecommerce/agencies/";
     * negative ids also take that branch. A positive id gives the shop details breadcrumb: shop 7
     * yields "/ecommerce/shops/7".
     */
    private View.Builder newViewBuilder(long shopId) {
        View.Builder viewBuilder = View.builder();
        if (shopId <= 0) {
            viewBuilder
                .addVariable(
                    "currentMenu",
                    "ecommerce.agencies"
                )
                .addVariable(
                    "currentParentTitle",
                    "agencies"
                )
                .addVariable(
                    "currentParentURL",
                    "/ecommerce/agencies/"
                );
        } else {
            viewBuilder
                .addVariable(
                    "currentMenu",
                    "ecommerce.shops"
                )
                .addVariable(
                    "currentParentTitle",
                    "shop_details"
                )
                .addVariable(
                    "currentParentURL",
                    "/ecommerce/shops/" + shopId
                );
        }
        return viewBuilder;
    }
}
