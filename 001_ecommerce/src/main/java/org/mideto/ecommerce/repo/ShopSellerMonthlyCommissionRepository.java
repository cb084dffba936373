/*
 * Reads a seller's monthly commission records within one shop, either across all years or for a
 * single year and currency.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.ShopSellerMonthlyCommission;

public interface ShopSellerMonthlyCommissionRepository
    extends EzyDatabaseRepository<Long, ShopSellerMonthlyCommission> {

    /**
     * Returns every month of every year and currency for the seller, newest year first. Order
     * within a year is not specified, and Next pages the rows.
     */
    @EzyQuery("""
        SELECT e FROM ShopSellerMonthlyCommission e 
        WHERE e.shopId = ?0 
            AND e.userId = ?1 
        ORDER BY e.year DESC""")
    List<ShopSellerMonthlyCommission> findByShopIdAndUserIdOrderByYearDesc(long shopId, long userId, Next next);

    /**
     * Returns one year and one currency, latest month first, with no paging.
     */
    @EzyQuery("""
        SELECT e FROM ShopSellerMonthlyCommission e 
        WHERE e.shopId = ?0 
            AND e.userId = ?1 
            AND e.year = ?2
            AND e.currencyId = ?3
        ORDER BY e.month DESC""")
    List<ShopSellerMonthlyCommission> findByShopIdAndUserIdAndYearAndCurrencyIdOrderByMonthDesc(
        long shopId, long userId, int year, long currencyId
    );
}
