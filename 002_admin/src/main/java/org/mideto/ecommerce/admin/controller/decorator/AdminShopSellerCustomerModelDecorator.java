/*
 * Builds the admin view of one seller's customers for a page of users. It collects the page's user
 * ids and the default currency, then registers two named Reactive lookups: the stored
 * shop–seller–customer records and this month's commission totals, both scoped to the given shop
 * and seller. Once blockingGet hands back the results in an RxValueMap, each user is converted to
 * a response. A bare record or a zero commission is used when a lookup has no entry for that user.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminSellerCustomerResponse;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopSellerCommissionService;
import org.mideto.ecommerce.admin.service.AdminShopSellerCustomerService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminShopSellerCustomerModelDecorator {

    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopSellerCommissionService shopSellerCommissionService;
    private final AdminShopSellerCustomerService shopSellerCustomerService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Both lookups receive the same customer id list, and their maps are read below by each user's
     * id, so entries line up with the page items.
     */
    public PaginationModel<AdminSellerCustomerResponse>
        decorateToSellerCustomerResponsePagination(
            long shopId,
            long sellerId,
            PaginationModel<UserModel> pagination
    ) {
        List<UserModel> models = pagination.getItems();
        List<Long> customerIds = EzyLists.newArrayList(models, UserModel::getId);
        // Read once before the lookups so the commission query and every response use the same
        // currency.
        ProductCurrencyModel currency = productCurrencyService.getDefaultCurrency();
        //@formatter:off
        return Reactive.multiple()
            .register(
                "shopSellerCustomerByCustomerId",
                () -> shopSellerCustomerService
                    .getShopSellerCustomerMapByShopIdAndSellerIdAndCustomerIds(
                        shopId,
                        sellerId,
                        customerIds
                    )
            )
            .register(
                "thisMonthCommissionAmountByCustomerId",
                () -> shopSellerCommissionService
                    .getCommissionAmountByShopIdAndSellerIdAndCustomerIdsAndThisMonth(
                        shopId,
                        sellerId,
                        customerIds,
                        currency.getId()
                    )
            )
            .blockingGet(rxValues -> {
                // The names read here must match the strings given to register, otherwise get
                // finds no value.
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ShopSellerCustomerModel> shopSellerCustomerByCustomerId =
                    map.get("shopSellerCustomerByCustomerId");
                Map<Long, BigDecimal> thisMonthCommissionAmountByCustomerId =
                    map.get("thisMonthCommissionAmountByCustomerId");
                // Example: for a page of users 7 and 9 where only user 7 has a stored record and a
                // commission, user 9 gets a record holding just shopId, sellerId and customerId 9,
                // and a commission of BigDecimal.ZERO.
                return pagination.map(it -> modelToResponseConverter.toSellerCustomerResponse(
                    it,
                    shopSellerCustomerByCustomerId.getOrDefault(
                        it.getId(),
                        ShopSellerCustomerModel.builder()
                            .shopId(shopId)
                            .sellerId(sellerId)
                            .customerId(it.getId())
                            .build()
                    ),
                    thisMonthCommissionAmountByCustomerId.getOrDefault(
                        it.getId(),
                        BigDecimal.ZERO
                    ),
                    currency
                ));
            });
        //@formatter:on
    }
}
