/*
 * Turns shop seller data into responses that combine the seller record, the user account, a
 * balance in a currency, and that currency. The single-model method fetches the user and the
 * balance directly, and uses an id-only user or a zero balance when either lookup returns null.
 * The page method uses two named Reactive lookups to get seller records for the shop and balances
 * in the default currency for every user on the page. It then maps each user to a response,
 * filling in defaults for anything not found.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminShopSellerService;
import org.mideto.ecommerce.admin.service.AdminUserBalanceService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.response.ShopSellerResponse;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminShopSellerModelDecorator {

    private final AdminProductCurrencyService productCurrencyService;
    private final AdminShopSellerService shopSellerService;
    private final AdminUserService userService;
    private final AdminUserBalanceService userBalanceService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The caller supplies the currency, so the balance is read in that currency rather than the
     * default one.
     */
    public ShopSellerResponse decorate(
        ShopSellerModel model,
        ProductCurrencyModel currency
    ) {
        long userId = model.getUserId();
        UserModel user = userService.getUserById(userId);
        // Keeps the response buildable when no user exists for the seller's userId; the
        // placeholder carries only the id.
        if (user == null) {
            user = UserModel.builder().id(userId).build();
        }
        BigDecimal balance = userBalanceService.getBalanceValueByUserIdAndCurrencyId(
            userId,
            currency.getId()
        );
        if (balance == null) {
            balance = BigDecimal.ZERO;
        }
        return modelToResponseConverter.toResponse(
            model,
            user,
            balance,
            currency
        );
    }

    /**
     * A page of users, not sellers, drives this method: a user with no seller record in this shop
     * still appears, with a seller model holding only shopId and userId.
     */
    public PaginationModel<ShopSellerResponse> decorate(
        long shopId,
        PaginationModel<UserModel> pagination
    ) {
        List<UserModel> models = pagination.getItems();
        List<Long> userIds = EzyLists.newArrayList(models, UserModel::getId);
        // Fetched once so the balance lookup and every response share one currency.
        ProductCurrencyModel currency = productCurrencyService.getDefaultCurrency();
        //@formatter:off
        return Reactive.multiple()
            .register(
                "sellerById",
                () -> shopSellerService.getShopSellerMapByShopIdAndUserIds(shopId, userIds)
            )
            .register(
                "userBalanceById",
                () -> userBalanceService.getBalanceValueMapByUserIdsAndCurrencyId(
                    userIds,
                    currency.getId()
                )
            )
            .mapBegin(rxValues -> {
                // Keys must match the names given to register; both maps are read by user id
                // below.
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ShopSellerModel> sellerById = map.get("sellerById");
                Map<Long, BigDecimal> userBalanceById = map.get("userBalanceById");
                return pagination.map(it -> modelToResponseConverter.toResponse(
                    sellerById.getOrDefault(
                        it.getId(),
                        ShopSellerModel.builder()
                            .shopId(shopId)
                            .userId(it.getId())
                            .build()
                    ),
                    it,
                    userBalanceById.getOrDefault(it.getId(), BigDecimal.ZERO),
                    currency
                ));
            })
            .blockingGet();
        //@formatter:on
    }
}
