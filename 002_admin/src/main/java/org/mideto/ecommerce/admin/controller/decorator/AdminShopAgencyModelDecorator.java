/*
 * Converts a page of shop agencies into responses by resolving each agency's shop name and its
 * address parts: country, province, district and ward. Ids of each kind are gathered across the
 * page and loaded in one batch per kind. A lookup is skipped entirely when its id set is empty.
 * The per-id maps are then joined back onto each agency through the converter.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminShopAgencyResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
public class AdminShopAgencyModelDecorator {

    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminProvinceService provinceService;
    private final AdminShopService shopService;
    private final AdminWardService wardService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public AdminShopAgencyModelDecorator(
        AdminCountryService countryService,
        AdminDistrictService districtService,
        AdminProvinceService provinceService,
        AdminShopService shopService,
        AdminWardService wardService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.countryService = countryService;
        this.districtService = districtService;
        this.provinceService = provinceService;
        this.shopService = shopService;
        this.wardService = wardService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * The pagination must be non-null. The result is pagination.map applied to each agency.
     */
    public PaginationModel<AdminShopAgencyResponse> decorate(
        PaginationModel<ShopAgencyModel> pagination
    ) {
        List<ShopAgencyModel> models = pagination.getItems();
        // Each id set keeps only positive ids, so an agency with an unset shop or address part
        // contributes nothing to that lookup.
        Set<Long> shopIds = models
            .stream()
            .map(ShopAgencyModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> countryIds = models
            .stream()
            .map(ShopAgencyModel::getCountryId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> provinceIds = models
            .stream()
            .map(ShopAgencyModel::getProvinceId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> districtIds = models
            .stream()
            .map(ShopAgencyModel::getDistrictId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> wardIds = models
            .stream()
            .map(ShopAgencyModel::getWardId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // When an id set is empty, the loader returns an empty map instead of calling the service.
        // The later get then simply yields null, and a page with, say, no ward ids makes no ward
        // query.
        return Reactive.multiple()
            .register(
                "shopById",
                () -> shopIds.isEmpty()
                    ? Collections.emptyMap()
                    : shopService
                        .getShopNameMapByIds(shopIds)
            )
            .register(
                "countryMap",
                () -> countryIds.isEmpty()
                    ? Collections.emptyMap()
                    : countryService
                        .getCountryMapByIds(countryIds)
            )
            .register(
                "provinceMap",
                () -> provinceIds.isEmpty()
                    ? Collections.emptyMap()
                    : provinceService
                        .getProvinceMapByIds(provinceIds)
            )
            .register(
                "districtMap",
                () -> districtIds.isEmpty()
                    ? Collections.emptyMap()
                    : districtService
                        .getDistrictMapByIds(districtIds)
            )
            .register(
                "wardMap",
                () -> wardIds.isEmpty()
                    ? Collections.emptyMap()
                    : wardService
                        .getWardMapByIds(wardIds)
            )
            .blockingGet(given -> {
                // Results are read back by the same keys used at registration. Note that the
                // address maps are keyed "countryMap", "provinceMap" and so on, not the "...ById"
                // pattern used for shops.
                RxValueMap map = (RxValueMap) given;
                Map<Long, ShopNameModel> shopById = map.get("shopById");
                Map<Long, CountryModel> countryMap = map.get("countryMap");
                Map<Long, ProvinceModel> provinceMap = map.get("provinceMap");
                Map<Long, DistrictModel> districtMap = map.get("districtMap");
                Map<Long, WardModel> wardMap = map.get("wardMap");
                // Any shop, country, province, district or ward not found is passed to the
                // converter as null, so agencies with partial addresses still convert.
                return pagination.map(it ->
                    modelToResponseConverter.toShopAgencyResponse(
                        it,
                        shopById.get(it.getShopId()),
                        countryMap.get(it.getCountryId()),
                        provinceMap.get(it.getProvinceId()),
                        districtMap.get(it.getDistrictId()),
                        wardMap.get(it.getWardId())
                    )
                );
            });
    }
}
