/*
 * Converts a page of affiliate token usage histories into admin responses that carry the used
 * token, the user and the token's currency. Resolving happens in two stages, because the currency
 * ids are read from the tokens and not from the histories: the tokens are loaded first, then
 * usernames and currencies are fetched together through Reactive.multiple before each item is
 * converted.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenUsageHistoryResponse;
import org.mideto.ecommerce.admin.service.AdminAffiliateTokenService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class AdminAffiliateTokenUsageHistoryModelDecorator {

    private final AdminProductCurrencyService currencyService;
    private final AdminUserService userService;
    private final AdminAffiliateTokenService affiliateTokenService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public PaginationModel<AdminAffiliateTokenUsageHistoryResponse> decorate(
        PaginationModel<AffiliateTokenUsageHistoryModel> pagination
    ) {
        List<AffiliateTokenUsageHistoryModel> models = pagination.getItems();
        Set<Long> affiliateTokenIds = models.stream()
            .map(AffiliateTokenUsageHistoryModel::getAffiliateTokenId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // This lookup must finish before the currency ids below can be gathered, which is why it
        // runs on its own ahead of the Reactive block.
        Map<Long, AffiliateTokenModel> affiliateTokenById =
            affiliateTokenService.getAffiliateTokenMapByIds(affiliateTokenIds);
        // Currency ids come from the loaded tokens, so a history whose token was not found adds no
        // currency id.
        Set<Long> currencyIds = affiliateTokenById.values().stream()
            .map(AffiliateTokenModel::getForCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> userIds = models.stream()
            .map(AffiliateTokenUsageHistoryModel::getUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive.multiple()
            .register(
                "userIdById",
                () -> userService.getUsernameMapByIds(userIds)
            ).register(
                "currencyById",
                () -> currencyService.getCurrencyMapByIds(currencyIds)
            ).blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, UserNameModel> userIdById = map.get("userIdById");
                Map<Long, ProductCurrencyModel> currencyById = map.get("currencyById");
                return pagination.map(it -> {
                    // A history whose token is missing gets an empty builder model, so the
                    // currency lookup after it still has a token to read.
                    AffiliateTokenModel affiliateToken =
                        affiliateTokenById.getOrDefault(it.getAffiliateTokenId(), AffiliateTokenModel.builder().build());
                    // A currency id not in the map, including one from an empty token, resolves to
                    // ProductCurrencyModel.DEFAULT.
                    ProductCurrencyModel currency =
                        currencyById.getOrDefault(affiliateToken.getForCurrencyId(), ProductCurrencyModel.DEFAULT);
                    // The user is passed as null when the history's user id is 0 or was not
                    // returned by the user service.
                    return modelToResponseConverter.toResponse(
                        it,
                        affiliateToken,
                        userIdById.get(it.getUserId()),
                        currency
                    );
                });
            });
    }
}
