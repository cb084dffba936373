/*
 * Sums a seller's commission amounts per customer, within one shop and currency, over an
 * issue-date range. It also has an entry point for the current calendar month. The monthly method
 * derives the month bounds from the injected clock and delegates to the range method. That method
 * pages through history rows by id and folds each row's amount into a map keyed by customer id.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.repo.ShopSellerCommissionHistoryRepository;
import org.mideto.ecommerce.result.ShopSellerCustomerCommissionHistoryResult;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ShopSellerCommissionService {

    private final ClockProxy clock;
    private final ShopSellerCommissionHistoryRepository
        shopSellerCommissionHistoryRepository;

    public Map<Long, BigDecimal>
    getCommissionAmountByShopIdAndSellerIdAndCustomerIdsAndThisMonth(
        long shopId,
        long sellerId,
        Collection<Long> customerIds,
        long currencyId
    ) {
        // Truncates the clock reading to the first day of its month at midnight; a reading on the
        // 17th at 14:05 becomes the 1st at 00:00.
        LocalDateTime issueDateStartInclusive = clock.nowDateTime()
            .with(TemporalAdjusters.firstDayOfMonth())
            .toLocalDate()
            .atStartOfDay();
        // One month later is the exclusive upper bound, so the range covers every instant of the
        // current month and none of the next.
        LocalDateTime issueDateEndExclusive =
            issueDateStartInclusive.plusMonths(1);
        return
            getCommissionAmountByShopIdAndSellerIdAndCustomerIdsAndIssueDateRange(
                shopId,
                sellerId,
                customerIds,
                currencyId,
                issueDateStartInclusive,
                issueDateEndExclusive
            );
    }

    public Map<Long, BigDecimal>
    getCommissionAmountByShopIdAndSellerIdAndCustomerIdsAndIssueDateRange(
        long shopId,
        long sellerId,
        Collection<Long> customerIds,
        long currencyId,
        LocalDateTime issueDateStartInclusive,
        LocalDateTime issueDateEndExclusive
    ) {
        // No customers means nothing to sum, so an immutable empty map is returned without
        // touching the repository.
        if (customerIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // lastHistoryId is the keyset cursor sent with each query; 0 marks the first page, and
        // each full page moves it forward.
        long lastHistoryId = 0;
        int limit = 1500;
        Map<Long, BigDecimal> commissionAmountByCustomerId = new HashMap<>();
        // page through the histories, continuing after the last fetched id
        while (true) {
            List<ShopSellerCustomerCommissionHistoryResult> results =
                shopSellerCommissionHistoryRepository
                    .findCustomerCommissionsByShopIdAndUserIdAndCurrencyIdAndIssueDateRange(
                        shopId,
                        sellerId,
                        customerIds,
                        currencyId,
                        issueDateStartInclusive,
                        issueDateEndExclusive,
                        lastHistoryId,
                        Next.limit(limit)
                    );
            for (ShopSellerCustomerCommissionHistoryResult result : results) {
                commissionAmountByCustomerId.compute(
                    result.getCustomerId(),
                    (k, v) -> {
                        // Each row's amount becomes a BigDecimal and is added to that customer's
                        // running total, with the customer's first row starting the total; rows of
                        // 10.50 and 4.25 for customer 7 give 14.75.
                        BigDecimal amount = new BigDecimal(
                            result.getCommissionAmount()
                        );
                        return v == null ? amount : v.add(amount);
                    }
                );
            }
            // A page shorter than the limit is the last one. A page of exactly 1500 rows triggers
            // one more query, which may come back empty and then ends the loop.
            if (results.size() < limit) {
                break;
            }
            // The next page starts after this page's final id, so the query's ordering must match
            // this cursor for rows to be neither skipped nor repeated.
            ShopSellerCustomerCommissionHistoryResult lastResult =
                EzyLists.last(results);
            lastHistoryId = lastResult.getId();
        }
        return commissionAmountByCustomerId;
    }
}
