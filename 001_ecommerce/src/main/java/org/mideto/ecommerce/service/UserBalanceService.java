/*
 * Reads and changes user balances, each keyed by user type, user id and currency id. Each short
 * overload fills in the user type "ezy_users" and forwards to the full one. Changes go through a
 * transactional repository that applies a signed amount along with the current clock time.
 * Purchases also log a payment history entry holding the balance the repository reports back.
 * Lookups parse the stored balance into a BigDecimal and fall back to zero or to a configured
 * default when no row exists.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.SavePaymentHistoryModel;
import org.mideto.ecommerce.model.SaveUserBalanceModel;
import org.mideto.ecommerce.repo.UserBalanceRepository;
import org.mideto.ecommerce.repo.UserBalanceTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class UserBalanceService {

    private final ClockProxy clock;
    private final EcommerceSettingService settingService;
    private final PaymentHistoryService paymentHistoryService;
    private final ProductCurrencyService productCurrencyService;
    private final UserBalanceRepository userBalanceRepository;
    private final UserBalanceTransactionalRepository userBalanceTransactionalRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public BigDecimal getOrCreateBalanceByUserId(
        long userId,
        long currencyId
    ) {
        return getOrCreateBalanceByUserId("ezy_users", userId, currencyId);
    }

    public BigDecimal getOrCreateBalanceByUserId(
        String userType,
        long userId,
        long currencyId
    ) {
        // The currency is loaded on every call, even when a row exists, although only the creation
        // path uses its ISO code.
        UserBalance userBalance = userBalanceRepository.findByUserTypeAndUserIdAndCurrencyId(
            userType,
            userId,
            currencyId
        );
        ProductCurrencyModel currency =
            productCurrencyService.getCurrencyById(currencyId);

        if (userBalance == null) {
            // With no row yet, the starting balance is the setting for the currency's ISO code. It
            // is stored and also returned, so a first call both creates the row and answers with
            // that default.
            BigDecimal defaultUserBalance =
                settingService.getDefaultUserBalance(currency.getIsoCode());

            saveBalance(
                SaveUserBalanceModel.builder()
                    .userType(userType)
                    .userId(userId)
                    .balance(defaultUserBalance)
                    .currencyId(currencyId)
                    .build()
            );

            return defaultUserBalance;
        }
        // The stored balance is parsed into a new BigDecimal on each read.
        return new BigDecimal(userBalance.getBalance());
    }

    private void saveBalance(SaveUserBalanceModel model) {
        UserBalance entity = modelToEntityConverter.toEntity(model);
        userBalanceRepository.save(entity);
    }

    public void updateUserBalanceWhenPurchasing(
        long userId,
        ProductPriceModel price
    ) {
        updateUserBalanceWhenPurchasing(
            "ezy_users",
            userId,
            price
        );
    }

    public void updateUserBalanceWhenPurchasing(
        String userType,
        long userId,
        ProductPriceModel price
    ) {
        // The price is negated so the shared update routine acts as a debit; a price of 10 is
        // passed as -10. The remaining balance it returns goes into the history entry below.
        BigDecimal remainingBalance =
            userBalanceTransactionalRepository.updateUserBalance(
                userType,
                userId,
                price.getCurrencyId(),
                price.getPrice().negate(),
                clock.nowDateTime()
            );

        // The history keeps the positive price as payAmount, the remaining balance, and a note
        // naming this method as the source.
        paymentHistoryService.addPaymentHistory(
            SavePaymentHistoryModel.builder()
                .userType(userType)
                .userId(userId)
                .currencyId(price.getCurrencyId())
                .payAmount(price.getPrice())
                .remainingBalance(remainingBalance)
                .notes("method_call: updateUserBalanceWhenPurchasing")
                .build()
        );
    }

    public void increaseUserBalance(
        long userId,
        long currencyId,
        BigDecimal amount
    ) {
        increaseUserBalance(
            "ezy_users",
            userId,
            currencyId,
            amount
        );
    }

    public void increaseUserBalance(
        String userType,
        long userId,
        long currencyId,
        BigDecimal amount
    ) {
        // Passes the amount unchanged. The returned balance is ignored and no payment history is
        // written, unlike the purchase path.
        userBalanceTransactionalRepository.updateUserBalance(
            userType,
            userId,
            currencyId,
            amount,
            clock.nowDateTime()
        );
    }

    public BigDecimal getBalanceValueByUserIdAndCurrencyId(
        long userId,
        long currencyId
    ) {
        return getBalanceValueByUserIdAndCurrencyId(
            "ezy_users",
            userId,
            currencyId
        );
    }

    public BigDecimal getBalanceValueByUserIdAndCurrencyId(
        String userType,
        long userId,
        long currencyId
    ) {
        UserBalance userBalance =
            userBalanceRepository.findByUserTypeAndUserIdAndCurrencyId(
                userType,
                userId,
                currencyId
            );
        // A missing row reads as zero here, and unlike getOrCreateBalanceByUserId nothing is
        // created.
        return userBalance == null
            ? BigDecimal.ZERO
            : new BigDecimal(userBalance.getBalance());
    }

    public Map<Long, BigDecimal> getBalanceValueMapByUserIdsAndCurrencyId(
        Collection<Long> userIds,
        long currencyId
    ) {
        return getBalanceValueMapByUserIdsAndCurrencyId(
            "ezy_users",
            userIds,
            currencyId
        );
    }

    public Map<Long, BigDecimal> getBalanceValueMapByUserIdsAndCurrencyId(
        String userType,
        Collection<Long> userIds,
        long currencyId
    ) {
        // Empty input returns an empty map without querying.
        if (userIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Users with no balance row are left out of the map rather than mapped to zero, while a
        // row with a null balance maps to zero. Collectors.toMap throws IllegalStateException if
        // two rows share a user id.
        return userBalanceRepository.findByUserTypeAndUserIdInAndCurrencyId(
            userType,
            userIds,
            currencyId
        ).stream()
            .collect(
                Collectors.toMap(
                    UserBalance::getUserId,
                    it -> it.getBalance() != null
                        ? new BigDecimal(it.getBalance())
                        : BigDecimal.ZERO
                )
            );
    }
}
