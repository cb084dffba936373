/*
 * Turns voucher models into admin responses by fetching each voucher's shop name, creator admin
 * name, reference user name and currency, then passing them with the model to the shared
 * converter. The single-voucher method does one lookup per relation. The paginated method gathers
 * distinct ids across the page, fetches each relation once in bulk, and matches every item against
 * the resulting maps. Both register their lookups on a Reactive multiple and read the results back
 * in blockingGet by the keys they were registered under.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminVoucherDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminVoucherModelDecorator {

    private final AdminAdminService adminService;
    private final AdminProductCurrencyService currencyService;
    /**
     * Same service type as currencyService; the single-voucher decorate reads currencies through
     * this field, and the paginated one through currencyService.
     */
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopService shopService;
    private final AdminUserService userService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Builds the detail response for one voucher. A shop or reference user id of 0 means no such
     * relation, so that lookup is skipped and the converter receives null for it.
     */
    public AdminVoucherDetailsResponse decorate(VoucherModel model) {
        long shopId = model.getShopId();
        long referenceUserId = model.getReferenceUserId();
        // The currency supplier falls back to getDefaultCurrency when getCurrencyById yields null.
        // The creator admin, by contrast, is fetched whatever its id.
        return Reactive.multiple()
            .register(
                "shop",
                () -> shopId == 0
                    ? null
                    : shopService.getShopNameById(shopId)
            )
            .register(
                "creatorAdmin",
                () -> adminService.getAdminById(model.getCreatorAdminId())
            )
            .register(
                "referenceUser",
                () -> referenceUserId == 0
                    ? null
                    : userService.getUsernameById(referenceUserId)
            )
            .register(
                "forCurrency",
                () -> Optional.ofNullable(
                    productCurrencyService.getCurrencyById(
                        model.getForCurrencyId()
                    )
                ).orElseGet(productCurrencyService::getDefaultCurrency)
            )
            .blockingGet(values -> {
                // The callback's values are cast to RxValueMap so each result can be read by its
                // registration key and cast back to the type its supplier returned.
                RxValueMap map = (RxValueMap) values;
                return modelToResponseConverter.toResponse(
                    model,
                    (ShopNameModel) map.get("shop"),
                    (AdminNameModel) map.get("creatorAdmin"),
                    (UserNameModel) map.get("referenceUser"),
                    (ProductCurrencyModel) map.get("forCurrency")
                );
            });
    }

    /**
     * Decorates a page of vouchers with the same relations except the reference user, using one
     * bulk lookup per relation instead of one per voucher.
     */
    public PaginationModel<AdminVoucherResponse> decorate(
        PaginationModel<VoucherModel> pagination
    ) {
        List<VoucherModel> models = pagination.getItems();
        // Ids of 0 or below mean no relation and are dropped, and the set removes duplicates: shop
        // ids 3, 3 and 0 across a page yield {3}, so shop 3 is fetched once.
        Set<Long> shopIds = models.stream()
            .map(VoucherModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> adminIds = models.stream()
            .map(VoucherModel::getCreatorAdminId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forCurrencyIds = models.stream()
            .map(VoucherModel::getForCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The default currency is fetched alongside the maps so a voucher whose currency id is
        // absent from forCurrencyById can still be given one.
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
                "forCurrencyById",
                () -> currencyService.getCurrencyMapByIds(forCurrencyIds)
            )
            .register(
                "defaultCurrency",
                currencyService::getDefaultCurrency
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, ShopNameModel> shopById =
                    (Map<Long, ShopNameModel>) map.get("shopById");
                Map<Long, AdminNameModel> adminById =
                    (Map<Long, AdminNameModel>) map.get("adminById");
                Map<Long, ProductCurrencyModel> forCurrencyById =
                    (Map<Long, ProductCurrencyModel>) map.get("forCurrencyById");
                ProductCurrencyModel defaultCurrency =
                    (ProductCurrencyModel) map.get("defaultCurrency");
                // Each relation handles a missing entry differently: an unknown shop gives null,
                // an unknown creator admin gives an empty AdminNameModel, and an unknown currency
                // gives the default currency fetched above.
                return pagination.map(it ->
                    modelToResponseConverter.toResponse(
                        it,
                        shopById.get(it.getShopId()),
                        adminById.getOrDefault(
                            it.getCreatorAdminId(),
                            AdminNameModel.builder().build()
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
