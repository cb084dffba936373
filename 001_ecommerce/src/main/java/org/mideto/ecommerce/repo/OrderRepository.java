/*
 * Reads and updates orders: single lookups by id, shopping cart or creator, counts by status, and
 * id-ordered or time-ordered page queries that take a Next for paging. Some filters use literal
 * status values inside the query, while others take the status as a String argument.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.result.OrderFromShoppingCartIdResult;
import org.mideto.ecommerce.result.OrderIdCreatorUserIdStatusResult;
import org.mideto.ecommerce.result.OrderStatusResult;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;

public interface OrderRepository
    extends EzyDatabaseRepository<Long, Order> {

    /**
     * Changes only invoiceImageId on the order whose id is the first argument; if no order has
     * that id, nothing is updated.
     */
    @EzyQuery(
        "UPDATE Order e"
            + " SET e.invoiceImageId = ?1"
            + " WHERE e.id = ?0"
    )
    void updateOrderInvoiceImageId(long id, long invoiceImageId);

    @EzyQuery("SELECT e FROM Order e ORDER BY e.id DESC")
    Order findLast();

    /**
     * The status is fixed to WAITING_FOR_PAYMENT, so an order that was already paid for the same
     * cart is not returned.
     */
    @EzyQuery(
        "SELECT e FROM Order e"
            + " WHERE e.fromShoppingCartId = ?0"
            + " AND e.status = 'WAITING_FOR_PAYMENT'"
    )
    Order findUnpaidOrderByFromShoppingCartId(long fromShoppingCartId);

    @EzyQuery("SELECT e.creatorUserId FROM Order e WHERE e.id = ?0")
    IdResult findCreatorUserIdByOrderId(long orderId);

    /**
     * Sorting by id descending puts the newest matching order first when a creator made several
     * orders from the same cart.
     */
    @EzyQuery(
        "SELECT e.id FROM Order e"
            + " WHERE e.creatorUserId = ?0"
            + " AND e.fromShoppingCartId = ?1"
            +" ORDER by e.id DESC"
    )
    IdResult findOrderIdByCreatorUserIdAndFromShoppingCartId(
        long creatorUserId,
        long fromShoppingCartId
    );

    @EzyQuery("SELECT e.status as orderStatus FROM Order e WHERE e.id = ?0")
    OrderStatusResult findOrderStatusById(long id);

    @EzyQuery(
        "SELECT e.id, e.creatorUserId, e.status"
            + " FROM Order e WHERE e.id = ?0"
    )
    OrderIdCreatorUserIdStatusResult findIdCreatorUserIdStatusById(long id);

    @EzyQuery(
        "SELECT e.fromShoppingCartId as fromShoppingCartId"
            + " FROM Order e WHERE e.id = ?0"
    )
    Optional<OrderFromShoppingCartIdResult> findFromShoppingCartIdByOrderId(
        long id
    );

    /**
     * Cursor paging by id: pass the last id of the previous page, and only orders with the given
     * status and a larger id come back, oldest first.
     */
    @EzyQuery(
        "SELECT e FROM Order e"
            + " WHERE e.status = ?0 AND e.id > ?1 ORDER BY e.id ASC"
    )
    List<Order> findByStatusAndIdGt(String status, long id, Next next);

    /**
     * Because the conditions are joined by OR, every order with the given status is returned
     * regardless of id, together with every order above the id.
     */
    @EzyQuery(
        "SELECT e FROM Order e"
            + " WHERE e.status = ?0 OR e.id > ?1 ORDER BY e.id ASC"
    )
    List<Order> findByStatusOrIdGt(String status, long id, Next next);

    @EzyQuery(
        "SELECT a FROM Order a"
            + " INNER JOIN OrderRecipient b ON a.id = b.orderId"
            + " WHERE b.customerCode = ?0"
            + " AND a.status = ?1 AND a.id > ?2"
            + " ORDER BY a.id ASC"
    )
    List<Order> findByCustomerCodeAndStatusAndIdGt(
        String customerCode,
        String status,
        long id,
        Next next
    );

    /**
     * Paging cursor over the pair (updatedAt, id): for cursor (10:00, 5), rows (10:00, 6) and
     * (10:01, 2) come back but (10:00, 5) does not, so rows that share a timestamp are neither
     * skipped nor repeated.
     */
    @EzyQuery(
        "SELECT e FROM Order e" +
            " WHERE e.updatedAt > ?0 OR " +
            "(e.updatedAt = ?0 AND e.id > ?1)" +
            "ORDER BY e.updatedAt ASC, e.id ASC"
    )
    List<Order> findOrdersByUpdatedAtAndIdPaginationAsc(
        LocalDateTime updatedAt,
        long id,
        Next next
    );

    /**
     * Ascending order puts the earliest updatedAt first.
     */
    @EzyQuery("SELECT e.updatedAt FROM Order e ORDER BY e.updatedAt ASC")
    UpdatedAtValueResult findFirstUpdatedAt();

    long countByStatus(String status);
}
