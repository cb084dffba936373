/*
 * Reads and updates a seller's monthly commission records in a shop. It changes one month's status
 * through the transactional repository, stamped with the clock's current time. It also totals one
 * year's commissions in a currency, lists the years that have records, and builds per-year and
 * per-month summaries. The yearly summary first collects distinct years, then totals each year
 * with its own repository query, run on a parallel stream.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopSellerMonthlyCommission;
import org.mideto.ecommerce.model.TotalCommissionModelMonthlyModel;
import org.mideto.ecommerce.model.TotalCommissionModelYearlyModel;
import org.mideto.ecommerce.repo.ShopSellerMonthlyCommissionRepository;
import org.mideto.ecommerce.repo.ShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ShopSellerMonthlyCommissionService {

    private final ClockProxy clock;
    private final ShopSellerMonthlyCommissionRepository
        shopSellerMonthlyCommissionRepository;
    private final ShopSellerMonthlyCommissionTransactionalRepository
        shopSellerMonthlyCommissionTransactionalRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public void updateShopSellerTotalCommissionsByYearAndMonth(
        long shopId,
        long userId,
        int year,
        int month,
        long currencyId,
        String status
    ) {
        // The current clock time is sent along with the new status, so every status change carries
        // the moment it was made.
        shopSellerMonthlyCommissionTransactionalRepository
            .updateSellerMonthlyCommissionStatus(
                shopId,
                userId,
                year,
                month,
                currencyId,
                status,
                clock.nowDateTime()
            );
    }

    public BigDecimal getShopSellerTotalCommissionByYearAndCurrencyId(
        long shopId,
        long userId,
        int year,
        long currencyId
    ) {
        // Each month's total is converted to BigDecimal and summed from BigDecimal.ZERO, so a year
        // with no rows yields zero. Months of 100 and 250.5 give 350.5.
        return shopSellerMonthlyCommissionRepository
            .findByShopIdAndUserIdAndYearAndCurrencyIdOrderByMonthDesc(
                shopId,
                userId,
                year,
                currencyId
            ).stream()
            .map(it -> new BigDecimal(it.getTotalCommission()))
            .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public List<TotalCommissionModelYearlyModel>
    getShopSellerTotalCommissionsYearly(
        long shopId,
        long userId,
        long currencyId
    ) {
        // Defaults to the first page, skipping 0 rows and taking at most 1500.
        return getShopSellerTotalCommissionsYearly(
            shopId,
            userId,
            currencyId,
            0,
            1500
        );
    }

    public List<TotalCommissionModelYearlyModel>
    getShopSellerTotalCommissionsYearly(
        long shopId,
        long userId,
        long currencyId,
        int skip,
        int limit
    ) {
        // Years come from rows of every currency, so a year whose rows are all in another currency
        // appears with a total of zero. The parallel stream issues one total query per year
        // concurrently. collect keeps encounter order, so the result stays newest year first.
        return getYearsByShopIdAndUserIdSortByYearDesc(
            shopId,
            userId,
            skip,
            limit
        ).parallelStream()
            .map(it -> new TotalCommissionModelYearlyModel(
                it,
                getShopSellerTotalCommissionByYearAndCurrencyId(
                    shopId,
                    userId,
                    it,
                    currencyId
                )
            ))
            .collect(Collectors.toList());
    }

    /**
     * skip and limit page over monthly rows, not years; distinct then collapses them. 24 rows
     * covering two full years yield two years, and a page that ends mid-year can repeat that year
     * on the next page.
     */
    public List<Integer> getYearsByShopIdAndUserIdSortByYearDesc(
        long shopId, long userId, int skip, int limit
    ) {
        return shopSellerMonthlyCommissionRepository
            .findByShopIdAndUserIdOrderByYearDesc(
                shopId,
                userId,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(ShopSellerMonthlyCommission::getYear)
            .distinct()
            .collect(Collectors.toList());
    }

    public List<TotalCommissionModelMonthlyModel>
    getShopSellerTotalCommissionsMonthly(
        long shopId,
        long userId,
        int year,
        long currencyId
    ) {
        // Each month's row is mapped through the converter's monthly model, newest month first,
        // limited to the given year and currency.
        return shopSellerMonthlyCommissionRepository
            .findByShopIdAndUserIdAndYearAndCurrencyIdOrderByMonthDesc(
                shopId,
                userId,
                year,
                currencyId
            )
            .stream()
            .map(entityToModelConverter::totalCommissionModelMonthlyModel)
            .collect(Collectors.toList());
    }
}
