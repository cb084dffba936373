/*
 * Serves the admin HTML pages for listing, viewing, adding and editing shop warehouses, reachable
 * either at the top level or nested under a shop. Detail and edit routes first resolve the
 * warehouse through the validator, with nested routes also passing the shop id, then hand the
 * model to a shared builder that fills template variables. The add and edit pages prefill a
 * cascading location picker (country, then province, then district, then ward), where each list is
 * loaded for the entry chosen one level above. newViewBuilder sets the menu and breadcrumb
 * variables from the shop id, so the same templates serve both the global warehouse menu and a
 * shop's page.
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

import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminEcommerceContentTemplateService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.admin.validator.AdminShopWarehouseValidator;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.rx.Reactive;

/**
 * Every route needs an authenticated user and belongs to the shop_management feature; the services
 * and the validator arrive through the generated all-arguments constructor.
 */
@Authenticated
@Controller
@EzyFeature("shop_management")
@AllArgsConstructor
public class AdminShopWarehouseController {

    private final AdminEcommerceContentTemplateService contentTemplateService;
    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProvinceService provinceService;
    private final AdminEcommerceSettingService settingService;
    private final AdminShopService shopService;
    private final AdminWardService wardService;
    private final AdminShopWarehouseValidator shopWarehouseValidator;

    /**
     * Only the list template and the add-button flag go into this view; no warehouse data is
     * loaded here.
     */
    @DoGet("/warehouses")
    public View warehousesGet() {
        return View.builder()
            .template("ecommerce/warehouse/list")
            .addVariable("enableAddNewButton", true)
            .build();
    }

    /**
     * Delegates with shop id 0, which newViewBuilder treats as "no shop", so the breadcrumb points
     * back to the warehouse list rather than a shop page.
     */
    @DoGet("/warehouses/add")
    public View warehousesAddGet() {
        return shopsShopIdWarehousesAddGet(0);
    }

    @DoGet("/warehouses/{warehouseId}")
    public View warehousesWarehouseIdGet(@PathVariable("warehouseId") long warehouseId) {
        // The validator returns the stored model that the details view is built from.
        ShopWarehouseModel warehouse = shopWarehouseValidator.validateWarehouseId(warehouseId);
        return createWarehouseDetailsView(warehouse);
    }

    @DoGet("/warehouses/{warehouseId}/edit")
    public View warehousesWarehouseIdEditGet(
        @PathVariable("warehouseId") long warehouseId) {
        ShopWarehouseModel warehouse = shopWarehouseValidator.validateWarehouseId(warehouseId);
        return createEditWarehouseView(warehouse);
    }

    @DoGet("/shops/{shopId}/warehouses/add")
    public View shopsShopIdWarehousesAddGet(@PathVariable long shopId) {
        return createAddWarehouseView(shopId);
    }

    /**
     * Prefills each picker level with the first entry of its sorted list, and the next level's
     * list is loaded for that entry. If a level has no first entry, every level below it gets an
     * empty list and a null selection. For example, with no countries, the provinces, districts
     * and wards are all empty, and firstCountry through firstWard are all null.
     */
    public View createAddWarehouseView(long shopId) {

        List<CountryModel> countries = countryService.getAllCountriesSortByInternationNameAsc();
        CountryModel firstCountry = EzyLists.first(countries);
        List<ProvinceModel> provinces = firstCountry == null
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(firstCountry.getId());
        ProvinceModel firstProvince = EzyLists.first(provinces);
        List<DistrictModel> districts = firstProvince == null
            ? Collections.emptyList()
            : districtService.getDistrictsByProvinceIdSortByDisplayNameAsc(firstProvince.getId());
        DistrictModel firstDistrict = EzyLists.first(districts);
        List<WardModel> wards = firstDistrict == null
            ? Collections.emptyList()
            : wardService.getWardsByDistrictIdSortByDisplayNameAsc(firstDistrict.getId());
        WardModel firstWard = EzyLists.first(wards);

        // The template, shop name, status values, lists and selections all go into one builder;
        // shopId may be 0 here when called from the top-level add route.
        return newViewBuilder(shopId)
            .template("ecommerce/shop/warehouse/add")
            .addVariable("shop", shopService.getShopNameByIdOrDefault(shopId))
            .addVariable("shopWarehouseStatuses", ShopWarehouseStatus.values())
            .addVariable("countries", countries)
            .addVariable("provinces", provinces)
            .addVariable("districts", districts)
            .addVariable("wards", wards)
            .addVariable("firstCountry", firstCountry)
            .addVariable("firstProvince", firstProvince)
            .addVariable("firstDistrict", firstDistrict)
            .addVariable("firstWard", firstWard)
            .build();
    }

    @DoGet("/shops/{shopId}/warehouses/{warehouseId}")
    public View shopsShopIdWarehousesWarehouseIdGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("warehouseId") long warehouseId) {
        ShopWarehouseModel warehouse = shopWarehouseValidator.validateShopWarehouseId(
            shopId,
            warehouseId
        );
        return createWarehouseDetailsView(warehouse);
    }

    /**
     * The ids are copied into locals so the lambdas below can capture them.
     */
    public View createWarehouseDetailsView(ShopWarehouseModel warehouse) {
        long shopId = warehouse.getShopId();
        long countryId = warehouse.getCountryId();
        long provinceId = warehouse.getProvinceId();
        long districtId = warehouse.getDistrictId();
        long wardId = warehouse.getWardId();

        // Registers the eight lookups under their variable names, and blockingGet waits until all
        // of them have finished. Its valueMap then supplies one template variable per registered
        // name, before the fixed variables are added.
        return Reactive.multiple()
            .register("shop", () -> shopService.getShopNameByIdOrDefault(shopId))
            .register("shopWarehouseCountry", () -> countryService.getCountryById(countryId))
            .register("shopWarehouseProvince", () -> provinceService.getProvinceById(provinceId))
            .register("shopWarehouseDistrict", () -> districtService.getDistrictById(districtId))
            .register("shopWarehouseWard", () -> wardService.getWardById(wardId))
            .register("defaultCurrency", productCurrencyService::getDefaultCurrency)
            .register("productItemExportableFields", contentTemplateService::getProductItemExportableFields)
            .register("exportedProductItemsFileNamePattern", settingService::getExportedProductItemsFileNamePattern)
            .blockingGet(map -> newViewBuilder(shopId)
                .template("ecommerce/shop/warehouse/details")
                .addVariables(map.valueMap())
                .addVariable("enableEditButton", true)
                .addVariable("shopWarehouse", warehouse)
                .addVariable("productStatuses", ProductStatus.values())
                .build()
            );
    }

    @DoGet("/shops/{shopId}/warehouses/{warehouseId}/edit")
    public View shopsShopIdWarehousesWarehouseIdEditGet(
        @PathVariable("shopId") long shopId,
        @PathVariable("warehouseId") long warehouseId) {
        ShopWarehouseModel warehouse = shopWarehouseValidator.validateShopWarehouseId(
            shopId,
            warehouseId
        );
        return createEditWarehouseView(warehouse);
    }

    /**
     * Resolves each location level from the warehouse's stored id, falling back to the first entry
     * of that level's list when the lookup returns null. The list for each level is loaded from
     * the resolved entry above it. For example, if country 5 is not found, the first country by
     * international name is used, and the provinces listed are those of that country.
     */
    public View createEditWarehouseView(ShopWarehouseModel warehouse) {
        long countryId = warehouse.getCountryId();
        long provinceId = warehouse.getProvinceId();
        long districtId = warehouse.getDistrictId();

        CountryModel shopWarehouseCountry =
            countryService.getCountryById(countryId);
        // The full country list is loaded whether or not the stored country was found, since it
        // fills the selector and provides the fallback.
        List<CountryModel> countries = countryService.getAllCountriesSortByInternationNameAsc();
        if (shopWarehouseCountry == null) {
            shopWarehouseCountry = EzyLists.first(countries);
        }
        List<ProvinceModel> provinces = shopWarehouseCountry == null
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(
            shopWarehouseCountry.getId()
        );
        ProvinceModel shopWarehouseProvince =
            provinceService.getProvinceById(provinceId);
        if (shopWarehouseProvince == null) {
            shopWarehouseProvince = EzyLists.first(provinces);
        }
        List<DistrictModel> districts = shopWarehouseProvince == null
            ? Collections.emptyList()
            : districtService.getDistrictsByProvinceIdSortByDisplayNameAsc(
            shopWarehouseProvince.getId()
        );
        DistrictModel shopWarehouseDistrict =
            districtService.getDistrictById(districtId);
        if (shopWarehouseDistrict == null) {
            shopWarehouseDistrict = EzyLists.first(districts);
        }
        List<WardModel> wards = shopWarehouseDistrict == null
            ? Collections.emptyList()
            : wardService.getWardsByDistrictIdSortByDisplayNameAsc(
            shopWarehouseDistrict.getId()
        );
        // The ward is looked up straight from the warehouse, and the fallback is the first ward of
        // the resolved district.
        WardModel shopWarehouseWard = wardService.getWardById(warehouse.getWardId());
        if (shopWarehouseWard == null) {
            shopWarehouseWard = EzyLists.first(wards);
        }

        long shopId = warehouse.getShopId();
        // This view receives the full shop object from getShopByIdOrDefault, while the add and
        // details views receive only the shop name.
        return newViewBuilder(shopId)
            .template("ecommerce/shop/warehouse/edit")
            .addVariable("shopWarehouse", warehouse)
            .addVariable("shopWarehouseStatuses", ShopWarehouseStatus.values())
            .addVariable("shop", shopService.getShopByIdOrDefault(shopId))
            .addVariable("countries", countries)
            .addVariable("provinces", provinces)
            .addVariable("districts", districts)
            .addVariable("wards", wards)
            .addVariable("shopWarehouseCountry", shopWarehouseCountry)
            .addVariable("shopWarehouseProvince", shopWarehouseProvince)
            .addVariable("shopWarehouseDistrict", shopWarehouseDistrict)
            .addVariable("shopWarehouseWard", shopWarehouseWard)
            .build();
    }

    /**
     * A shop id of zero or below selects the warehouse menu with a fixed parent URL. A positive id
     * selects the shop menu, with the id in the URL; for example, shop 42 gives
     * "/ecommerce/shops/42".
     */
    private View.Builder newViewBuilder(long shopId) {
        View.Builder viewBuilder = View.builder();
        if (shopId <= 0) {
            viewBuilder.addVariable("currentMenu", "ecommerce.warehouses")
                .addVariable("currentParentTitle", "warehouses")
                .addVariable("currentParentURL", "/ecommerce/warehouses/");
        } else {
            viewBuilder.addVariable("currentMenu", "ecommerce.shops")
                .addVariable("currentParentTitle", "shop_details")
                .addVariable("currentParentURL", "/ecommerce/shops/" + shopId);
        }
        return viewBuilder;
    }
}
