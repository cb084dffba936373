/*
 * Reads order-recipient data by customer code, order, delivery order, creator or status, and joins
 * to Order and DeliveryOrder to map delivery orders back to customer codes. Queries that take a
 * Next are handed paging for their result lists.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.result.CustomerCodeDeliveryOrderCountResult;
import org.mideto.ecommerce.result.CustomerCodeResult;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;

public interface OrderRecipientRepository
    extends EzyDatabaseRepository<Long, OrderRecipient> {

    @EzyQuery("SELECT e.orderId FROM OrderRecipient e WHERE e.customerCode = ?0")
    IdResult findIdByCustomerCode(String customerCode);

    /**
     * Sorting by orderId descending puts the recipient of the creator's highest-numbered order
     * first, and that is the row this single-result finder targets.
     */
    @EzyQuery(
        "SELECT e FROM OrderRecipient e"
            + " INNER JOIN Order a ON a.id = e.orderId"
            + " WHERE a.creatorUserId = ?0 ORDER BY e.orderId DESC"
    )
    OrderRecipient findLastOrderByCreatorUserId(long creatorUserId);

    @EzyQuery(
        "SELECT e.orderId, e.customerCode FROM OrderRecipient e"
            + " WHERE e.orderId = ?0"
    )
    CustomerCodeResult findCustomerCodeByOrderId(long orderId);

    /**
     * The argument is matched against DeliveryOrder.id, not against an order id; the join through
     * orderId then yields that delivery order's customer code.
     */
    @EzyQuery(
        "SELECT a.id, b.customerCode FROM DeliveryOrder a"
            + " INNER JOIN OrderRecipient b ON a.orderId = b.orderId"
            + " WHERE a.id = ?0"
    )
    CustomerCodeResult findCustomerCodeByDeliveryOrderId(long orderId);

    /**
     * Batch form of the single delivery-order lookup: each result pairs a delivery order id with
     * its customer code, and ids with no joined recipient are absent.
     */
    @EzyQuery(
        "SELECT a.id, b.customerCode FROM DeliveryOrder a"
            + " INNER JOIN OrderRecipient b ON a.orderId = b.orderId"
            + " WHERE a.id IN ?0"
    )
    List<CustomerCodeResult> findCustomerCodesByDeliveryOrderIds(
        Collection<Long> orderIds
    );

    /**
     * The status is fixed to APPROVED inside the query, so the result is the subset of the given
     * order ids whose recipient is approved.
     */
    @EzyQuery(
        "SELECT e.orderId FROM OrderRecipient e"
            + " WHERE e.status = 'APPROVED' AND e.orderId IN ?0"
    )
    List<IdResult> findApprovedIdByOrderIdIn(Collection<Long> orderIds);

    /**
     * Ascending order puts the earliest updatedAt first, which is the value this single-result
     * finder targets.
     */
    @EzyQuery(
        "SELECT e.updatedAt"
            + " FROM OrderRecipient e ORDER BY e.updatedAt ASC"
    )
    UpdatedAtValueResult findFirstUpdatedAt();

    /**
     * DISTINCT keeps each customer code once even when it has several delivery orders in the given
     * statuses.
     */
    @EzyQuery(
        "SELECT DISTINCT a.customerCode"
            + " FROM OrderRecipient a"
            + " INNER JOIN DeliveryOrder b ON a.orderId = b.orderId"
            + " WHERE b.status IN ?0"
    )
    List<String> findCustomerCodesByDeliveryOrderStatuses(
        Collection<String> statuses,
        Next next
    );

    /**
     * Counts matching delivery orders per customer code; codes with no delivery order in the given
     * statuses have no result row instead of a zero count.
     */
    @EzyQuery(
        "SELECT a.customerCode, COUNT(b.id)"
            + " FROM OrderRecipient a"
            + " INNER JOIN DeliveryOrder b ON a.orderId = b.orderId"
            + " WHERE a.customerCode IN ?0 AND b.status IN ?1"
            + " GROUP BY a.customerCode"
    )
    List<CustomerCodeDeliveryOrderCountResult>
        findCustomerDeliveryOrderCountsByCustomerCodeInAndDeliveryOrderStatusIn(
            Collection<String> customerCodes,
            Collection<String> statuses
        );

    long countByStatus(OrderRecipientStatus status);
}
