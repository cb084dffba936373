/*
 * Reads a seller's commission history joined with the orders that produced it. The rows are
 * limited to a chosen set of customers who created those orders, and the results are paged by id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopSellerCommissionHistory;
import org.mideto.ecommerce.result.ShopSellerCustomerCommissionHistoryResult;

public interface ShopSellerCommissionHistoryRepository
    extends EzyDatabaseRepository<Long, ShopSellerCommissionHistory> {

    /**
     * Parameters bind by position, not in the order they are declared: ?2 is customerIds and is
     * used last in the WHERE clause. The issue date window is half-open, including issueDateFrom
     * and excluding issueDateTo. Rows come back in ascending id, so passing the last id seen as
     * lastId continues after it.
     */
    @EzyQuery("""
        SELECT e.id, o.creatorUserId, e.commissionAmount 
        FROM ShopSellerCommissionHistory e 
        INNER JOIN 
            Order o
        ON e.orderId = o.id
        WHERE e.shopId = ?0 
            AND e.userId = ?1
            AND e.currencyId = ?3
            AND e.issueDate >= ?4 
            AND e.issueDate < ?5
            AND e.id > ?6
            AND o.creatorUserId IN ?2
        ORDER BY e.id ASC
        """)
    List<ShopSellerCustomerCommissionHistoryResult> findCustomerCommissionsByShopIdAndUserIdAndCurrencyIdAndIssueDateRange(
        long shopId, long userId, Collection<Long> customerIds,
        long currencyId, LocalDateTime issueDateFrom, LocalDateTime issueDateTo, long lastId, Next next
    );
}
