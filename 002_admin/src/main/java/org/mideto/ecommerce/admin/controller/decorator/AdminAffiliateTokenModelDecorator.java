/*
 * Turns affiliate token models into admin responses by resolving the ids they carry (shop, creator
 * admin, creator user, voucher, affiliate user, currency) into name or currency models. Each
 * lookup is registered under a string key with Reactive.multiple, and blockingGet waits for all of
 * them before the converter builds the response from the RxValueMap. The single-token overload
 * fetches each related record by id. The page overload first gathers the distinct positive ids of
 * every kind across the page, makes one map lookup per kind, and then converts each item from
 * those maps.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.VoucherNameModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class AdminAffiliateTokenModelDecorator {

    /**
     * Both currency service fields below are injected; the single-token path reads
     * productCurrencyService and the page path reads currencyService.
     */
    private final AdminAdminService adminService;
    private final AdminProductCurrencyService currencyService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminVoucherService voucherService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * A shop id or affiliate user id of 0 means none, so that lookup yields null instead of a
     * call; creator admin, creator user and voucher ids are looked up whatever their value.
     */
    public AdminAffiliateTokenDetailsResponse decorate(AffiliateTokenModel model) {
        long shopId = model.getShopId();
        long voucherId = model.getVoucherId();
        long affiliateUserId = model.getAffiliateUserId();
        return Reactive.multiple()
            .register(
                "shop",
                () -> shopId == 0 ? null : shopService.getShopNameById(shopId)
            ).register(
                "creatorAdmin",
                () -> adminService.getAdminNameById(model.getCreatorAdminId())
            ).register(
                "creatorUser",
                () -> userService.getUsernameById(model.getCreatorUserId())
            ).register(
                "voucher",
                () -> voucherService.getVoucherNameById(voucherId)
            ).register(
                "affiliateUser",
                () -> affiliateUserId == 0 ? null : userService.getUsernameById(affiliateUserId)
            )
            .register(
                "forCurrency",
                () -> Optional.ofNullable(
                    productCurrencyService.getCurrencyById(
                        model.getForCurrencyId()
                    )
                ).orElseGet(productCurrencyService::getDefaultCurrency)
            ).blockingGet(given -> {
                // The keys read here must match the registered keys exactly, or the converter
                // receives null for that slot.
                RxValueMap map = (RxValueMap) given;
                return modelToResponseConverter.toAffiliateTokenDetailsResponse(
                    model,
                    map.get("shop"),
                    map.get("creatorAdmin"),
                    map.get("creatorUser"),
                    map.get("voucher"),
                    map.get("affiliateUser"),
                    map.get("forCurrency")
                );
            });
    }

    /**
     * Ids of 0 or below are dropped and duplicates merge in the sets, so each service gets one
     * call per page however many items share an id.
     */
    public PaginationModel<AdminAffiliateTokenResponse> decorate(
        PaginationModel<AffiliateTokenModel> pagination
    ) {
        List<AffiliateTokenModel> models = pagination.getItems();
        Set<Long> shopIds = models.stream()
            .map(AffiliateTokenModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> adminIds = models.stream()
            .map(AffiliateTokenModel::getCreatorAdminId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> userIds = models.stream()
            .map(AffiliateTokenModel::getCreatorUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Creator users and affiliate users go into one set so a single username query covers
        // both; for example, creator 5 and affiliate 5 and 7 give {5, 7}.
        userIds.addAll(
            models.stream()
                .map(AffiliateTokenModel::getAffiliateUserId)
                .filter(it -> it > 0)
                .collect(Collectors.toSet())
        );
        Set<Long> voucherIds = models.stream()
            .map(AffiliateTokenModel::getVoucherId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forCurrencyIds = models.stream()
            .map(AffiliateTokenModel::getForCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive.multiple()
            .register(
                "shopById",
                () -> shopService.getShopNameMapByIds(shopIds)
            )
            .register(
                "adminById",
                () -> adminService.getAdminNameMapByIds(adminIds)
            )
            .register(
                "userById",
                () -> userService.getUsernameMapByIds(userIds)
            )
            .register(
                "voucherById",
                () -> voucherService.getVoucherNameMapByIds(voucherIds)
            )
            .register(
                "forCurrencyById",
                () -> currencyService.getCurrencyMapByIds(forCurrencyIds)
            ).register(
                "defaultCurrency",
                currencyService::getDefaultCurrency
            )
            .blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, ShopNameModel> shopById = map.get("shopById");
                Map<Long, AdminNameModel> adminById = map.get("adminById");
                Map<Long, UserNameModel> userById = map.get("userById");
                Map<Long, VoucherNameModel> voucherById = map.get("voucherById");
                Map<Long, ProductCurrencyModel> forCurrencyById = map.get("forCurrencyById");
                ProductCurrencyModel defaultCurrency = map.get("defaultCurrency");
                // Missing admins and users fall back to empty builder models, a missing currency
                // falls back to the default, and shop and voucher are passed as null when absent,
                // including when the id was 0.
                return pagination.map(it ->
                    modelToResponseConverter.toAffiliateTokenResponse(
                        it,
                        shopById.get(it.getShopId()),
                        adminById.getOrDefault(
                            it.getCreatorAdminId(),
                            AdminNameModel.builder().build()
                        ),
                        userById.getOrDefault(
                            it.getCreatorUserId(),
                            UserNameModel.builder().build()
                        ),
                        voucherById.get(it.getVoucherId()),
                        userById.getOrDefault(
                            it.getAffiliateUserId(),
                            UserNameModel.builder().build()
                        ),
                        forCurrencyById.getOrDefault(
                            it.getForCurrencyId(),
                            defaultCurrency
                        )
                    )
                );
            });
    }
}
