/*
 * Decorates a page of voucher usage records with the voucher used, the user who used it and that
 * voucher's currency. Vouchers are fetched first and synchronously, because the currency ids come
 * from the vouchers rather than from the usage records. Users and currencies are then fetched in
 * bulk under a Reactive multiple and matched to each record.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminVoucherUsageHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminVoucherUsageHistoryModelDecorator {

    private final AdminProductCurrencyService currencyService;
    private final AdminUserService userService;
    private final AdminVoucherService voucherService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public PaginationModel<AdminVoucherUsageHistoryResponse> decorate(
        PaginationModel<VoucherUsageHistoryModel> pagination
    ) {
        List<VoucherUsageHistoryModel> models = pagination.getItems();
        // Only positive, distinct voucher ids are requested, so records that share a voucher
        // trigger one fetch of it.
        Set<Long> voucherIds = models.stream()
            .map(VoucherUsageHistoryModel::getVoucherId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Map<Long, VoucherModel> voucherById = voucherService
            .getVoucherMapByIds(voucherIds);
        // Currency ids are collected from the vouchers actually returned, so a voucher missing
        // from voucherById contributes no currency id.
        Set<Long> currencyIds = voucherById.values().stream()
            .map(VoucherModel::getForCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> userIds = models.stream()
            .map(VoucherUsageHistoryModel::getUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive.multiple()
            .register(
                "userIdById",
                () -> userService.getUsernameMapByIds(userIds)
            )
            .register(
                "currencyById",
                () -> currencyService.getCurrencyMapByIds(currencyIds)
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, UserNameModel> userIdById =
                    (Map<Long, UserNameModel>) map.get("userIdById");
                Map<Long, ProductCurrencyModel> currencyById =
                    (Map<Long, ProductCurrencyModel>) map.get("currencyById");
                return pagination.map(it -> {
                    // A record whose voucher was not found gets an empty built VoucherModel
                    // instead of null, so the getForCurrencyId call below still has an object to
                    // read.
                    VoucherModel voucher = voucherById.getOrDefault(
                        it.getVoucherId(),
                        VoucherModel.builder().build()
                    );
                    // Currencies not in the fetched map, including that of the empty fallback
                    // voucher, resolve to ProductCurrencyModel.DEFAULT. The user, by contrast, is
                    // passed as null when not found.
                    ProductCurrencyModel currency = currencyById.getOrDefault(
                        voucher.getForCurrencyId(),
                        ProductCurrencyModel.DEFAULT
                    );
                    return modelToResponseConverter.toResponse(
                        it,
                        voucher,
                        userIdById.get(it.getUserId()),
                        currency
                    );
                });
            });
    }
}
