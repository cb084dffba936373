/*
 * Adds display data to a page of shop warehouses for everything each warehouse refers to: its
 * shop, managing admin, managing user, and its country, province, district and ward. For each of
 * these seven references it collects the distinct positive ids on the page. It then registers one
 * named Reactive lookup per reference, each returning an id-keyed map. After blockingGet, each
 * warehouse is converted together with its seven looked-up values. A reference whose id is zero or
 * negative, or whose id has no entry in its map, arrives at the converter as null.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseResponse;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminShopWarehouseModelDecorator {

    private final AdminAdminService adminService;
    private final AdminCountryService countryService;
    private final AdminDistrictService districtService;
    private final AdminProvinceService provinceService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminWardService wardService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Every reference type follows the same steps, so adding one means a new id set, a new
     * registered lookup and a matching get under the same key.
     */
    public PaginationModel<AdminShopWarehouseResponse> decorate(
        PaginationModel<ShopWarehouseModel> pagination
    ) {
        List<ShopWarehouseModel> models = pagination.getItems();
        // Collecting into a set removes duplicates: if three warehouses belong to shop 5 and one
        // has shopId 0, the shop service is asked for {5} only, and the shopId 0 warehouse is
        // never looked up.
        Set<Long> shopIds = models.stream()
            .map(ShopWarehouseModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Admin and user manager ids are filtered separately, so a warehouse can resolve either
        // manager, both or neither.
        Set<Long> adminIds = models.stream()
            .map(ShopWarehouseModel::getManagerAdminId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> userIds = models.stream()
            .map(ShopWarehouseModel::getManagerUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> countryIds = models.stream()
            .map(ShopWarehouseModel::getCountryId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> provinceIds = models.stream()
            .map(ShopWarehouseModel::getProvinceId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> districtIds = models.stream()
            .map(ShopWarehouseModel::getDistrictId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // When a set is empty, for example on a page with no wards, its lookup returns an empty
        // map without calling the service, so every get on that map yields null.
        Set<Long> wardIds = models.stream()
            .map(ShopWarehouseModel::getWardId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        //@formatter:off
        return Reactive.multiple()
            .register(
                "shopById",
                () -> shopIds.isEmpty()
                    ? Collections.emptyMap()
                    : shopService.getShopNameMapByIds(shopIds)
            )
            .register(
                "adminById",
                () -> adminIds.isEmpty()
                    ? Collections.emptyMap()
                    : adminService.getAdminNameMapByIds(adminIds)
            )
            .register(
                "userById",
                () -> userIds.isEmpty()
                    ? Collections.emptyMap()
                    : userService.getUsernameMapByIds(userIds)
            )
            .register(
                "countryMap",
                () -> countryIds.isEmpty()
                    ? Collections.emptyMap()
                    : countryService.getCountryMapByIds(countryIds)
            )
            .register(
                "provinceMap",
                () -> provinceIds.isEmpty()
                    ? Collections.emptyMap()
                    : provinceService.getProvinceMapByIds(provinceIds)
            )
            .register(
                "districtMap",
                () -> districtIds.isEmpty()
                    ? Collections.emptyMap()
                    : districtService.getDistrictMapByIds(districtIds)
            )
            .register(
                "wardMap",
                () -> wardIds.isEmpty()
                    ? Collections.emptyMap()
                    : wardService.getWardMapByIds(wardIds)
            )
            .blockingGet(rxValues -> {
                // The reads below are in a different order from the registrations; values are
                // fetched by key, so only the names must agree.
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ShopNameModel> shopById = map.get("shopById");
                Map<Long, UserNameModel> userById = map.get("userById");
                Map<Long, AdminNameModel> adminById = map.get("adminById");
                Map<Long, CountryModel> countryMap = map.get("countryMap");
                Map<Long, ProvinceModel> provinceMap = map.get("provinceMap");
                Map<Long, DistrictModel> districtMap = map.get("districtMap");
                Map<Long, WardModel> wardMap = map.get("wardMap");
                // Plain get is used rather than getOrDefault, so the converter is passed null for
                // any unresolved shop, manager or location.
                return pagination.map(it -> modelToResponseConverter.toResponse(
                    it,
                    shopById.get(it.getShopId()),
                    adminById.get(it.getManagerAdminId()),
                    userById.get(it.getManagerUserId()),
                    countryMap.get(it.getCountryId()),
                    provinceMap.get(it.getProvinceId()),
                    districtMap.get(it.getDistrictId()),
                    wardMap.get(it.getWardId())
                ));
            });
        //@formatter:on
    }
}
