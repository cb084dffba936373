/*
 * Stores order status history rows and serves the lookups built on them: the latest history id, a
 * user's first history id since a given time, and the status held before a given history row. It
 * also scans in ascending id order, filtered by status or by the order's creator, so history can
 * be processed in batches.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.StatusResult;

public interface OrderHistoryRepository
    extends EzyDatabaseRepository<Long, OrderHistory> {

    @EzyQuery(
        "SELECT e.id FROM OrderHistory e "
            + "ORDER BY e.id DESC"
    )
    IdResult findLastId();

    /**
     * Returns the smallest history id at or after time ?1 among orders created by user ?0, which
     * gives a starting cursor for the id scans below.
     */
    @EzyQuery(
        "SELECT a.id FROM OrderHistory a "
            + "INNER JOIN Order b ON a.orderId = b.id "
            + "WHERE b.creatorUserId = ?0 "
            + "AND a.createdAt >= ?1 "
            + "ORDER BY a.id ASC"
    )
    IdResult findFistIdByByCreatorUserIdAndCreatedAtGte(
        long creatorUserId,
        LocalDateTime today
    );

    /**
     * ?0 is the history id and ?1 the order id. With history rows 10, 14 and 20 for one order,
     * passing 20 returns the status of row 14.
     */
    @EzyQuery(
        "SELECT e.orderStatus FROM OrderHistory e "
            + "WHERE e.orderId = ?1 AND e.id < ?0 "
            + "ORDER BY e.id DESC"
    )
    StatusResult findOrderStatusByIdLtAndOrderIdOrderByIdDesc(
        long id,
        long orderId
    );

    /**
     * Finds the most recent earlier history row of the order whose status is in the given set.
     */
    @EzyQuery(
        "SELECT e FROM OrderHistory e "
            + "WHERE e.orderId = ?1 AND e.orderStatus IN ?2 "
            + "AND e.id < ?0 "
            + "ORDER BY e.id DESC"
    )
    OrderHistory findByIdLtAndOrderIdAndOrderStatusInOrderByIdDesc(
        long id,
        long orderId,
        Collection<String> orderStatuses
    );

    @EzyQuery(
        "SELECT e FROM OrderHistory e "
            + "WHERE e.id > ?0 "
            + "ORDER BY e.id ASC"
    )
    List<OrderHistory> findByIdGt(long id, Next next);

    List<OrderHistory> findByOrderIdInAndOrderStatus(
        Collection<Long> orderIds,
        String orderStatus
    );

    /**
     * Keeps a history row only when the order's current status equals that same value, so orders
     * whose status has since changed are dropped.
     */
    @EzyQuery(
        "SELECT a FROM OrderHistory a "
            + "INNER JOIN Order b ON a.orderId = b.id "
            + "WHERE a.orderId IN ?0 AND a.orderStatus = ?1 "
            + "AND b.status = ?1"
    )
    List<OrderHistory> findByOrderIdInAndLatestOrderStatus(
        Collection<Long> orderIds,
        String orderStatus
    );

    /**
     * The id cursor filters the rows, but they are ordered by createdAt, so the last row of a page
     * does not always hold the highest id in it.
     */
    @EzyQuery(
        "SELECT e FROM OrderHistory e "
            + "WHERE (e.orderStatus = 'PAID' or e.orderStatus = 'REJECTED') "
            + "AND e.id > ?0 "
            + "ORDER BY e.createdAt ASC"
    )
    List<OrderHistory> findPaidOrRejectedOrderHistoriesByIdGt(
        long id,
        Next next
    );

    /**
     * Ascending id cursor over all history of the orders created by the user; pass the last id
     * seen to continue.
     */
    @EzyQuery(
        "SELECT a FROM OrderHistory a "
            + "INNER JOIN Order b ON a.orderId = b.id "
            + "WHERE b.creatorUserId = ?0 "
            + "AND a.id > ?1 "
            + "ORDER BY a.id ASC"
    )
    List<OrderHistory> findByCreatorUserIdAndIdGt(
        long creatorUserId,
        long id,
        Next next
    );
}
