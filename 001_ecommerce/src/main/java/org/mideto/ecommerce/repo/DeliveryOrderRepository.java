/*
 * Queries and updates DeliveryOrder rows, which reach their Order through orderId, their recipient
 * through OrderRecipient.orderId, and other delivery orders through parentId. Lookups go by order
 * code, order id, customer code, status or type. Customer lookups join OrderRecipient, and some
 * also join Order to filter on the order's status instead of the delivery order's own. Id scans
 * page with an id-greater-than cursor in ascending order plus a Next bound, and weight queries sum
 * DeliverableProduct.weightInGram across the products of the underlying order.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.result.CustomerCodeResult;
import org.mideto.ecommerce.result.DeliveryOrderParentIdResult;
import org.mideto.ecommerce.result.WeightInGramResult;
import org.mideto.ecommerce.result.WeightInGramValueResult;
import org.mideto.ezyplatform.result.IdResult;

public interface DeliveryOrderRepository
    extends EzyDatabaseRepository<Long, DeliveryOrder> {

    /**
     * Positional parameters follow argument order: ?0 is the id, ?1 the new type and ?2 the value
     * written to updatedAt, so every type change also refreshes updatedAt.
     */
    @EzyQuery(
        "UPDATE DeliveryOrder e " +
            "SET e.type = ?1, " +
            "e.updatedAt = ?2 " +
            "WHERE e.id = ?0"
    )
    void updateDeliveryOrderTypeById(
        long id,
        String type,
        LocalDateTime updatedAt
    );

    /**
     * Same update as by id, but it touches every delivery order of the order, so all of them end
     * up with the same type.
     */
    @EzyQuery(
        "UPDATE DeliveryOrder e " +
            "SET e.type = ?1, " +
            "e.updatedAt = ?2 " +
            "WHERE e.orderId = ?0"
    )
    void updateDeliveryOrderTypeByOrderId(
        long orderId,
        String type,
        LocalDateTime updatedAt
    );

    /**
     * When several delivery orders share one order code, descending id order puts the most
     * recently created one first.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e " +
            "WHERE e.orderCode = ?0 " +
            "ORDER BY e.id DESC"
    )
    DeliveryOrder findByOrderCodeOrderByIdDesc(String orderCode);

    @EzyQuery(
        "SELECT e FROM DeliveryOrder e " +
            "WHERE e.orderCode = ?0 AND e.status = ?1 " +
            "ORDER BY e.id DESC"
    )
    DeliveryOrder findByOrderCodeAndStatusOrderByIdDesc(
        String orderCode,
        String status
    );

    /**
     * Filters on the parent Order's status, not the delivery order's, and matches the customer
     * through OrderRecipient; the highest delivery order id comes first.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE o.status = ?1 AND r.customerCode = ?0 "
            + "ORDER BY e.id DESC")
    DeliveryOrder findByCustomerCodeAndOrderStatusOrderByIdDesc(
        String customerCode,
        String orderStatus
    );

    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE o.status = ?1 AND r.customerCode = ?0 "
            + "ORDER BY e.id DESC")
    IdResult findIdByCustomerCodeAndOrderStatusOrderByIdDesc(
        String customerCode,
        String orderStatus
    );

    /**
     * The query has no ORDER BY, so when the given delivery orders come from different warehouses
     * it does not fix which warehouse id is returned.
     */
    @EzyQuery(
        "SELECT e.fromWarehouseId FROM DeliveryOrder e "
            + "WHERE e.id IN ?0"
    )
    IdResult findFirstWarehouseIdByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    );

    List<DeliveryOrder> findByStatusAndIdGt(
        String status,
        long id,
        Next next
    );

    List<DeliveryOrder> findByTypeAndStatusInAndIdGt(
        String type,
        Collection<String> statuses,
        long id,
        Next next
    );

    List<DeliveryOrder> findByOrderCodeAndIdGt(
        String orderCode,
        long id,
        Next next
    );

    /**
     * ?0 is the order id and ?1 the delivery order statuses to keep; an order whose delivery
     * orders all have other statuses yields an empty list.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e WHERE e.orderId = ?0 "
            + "AND status in ?1"
    )
    List<DeliveryOrder> findByOrderIdAndStatusIn(
        long orderId,
        Collection<String> statuses
    );

    List<DeliveryOrder> findByOrderIdIn(Collection<Long> orderIds);

    /**
     * Projects only ids, so no DeliveryOrder rows are loaded.
     */
    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e WHERE e.orderId IN ?0"
    )
    List<IdResult> findIdsByOrderIdIn(Collection<Long> orderIds);

    List<DeliveryOrder> findByOrderCodeIn(Collection<String> orderCodes);

    @EzyQuery(
        "SELECT e FROM DeliveryOrder e " +
            "WHERE e.orderCode IN ?0 " +
            "ORDER BY e.id DESC"
    )
    List<DeliveryOrder> findByOrderCodeInOrderByIdDesc(
        Collection<String> orderCodes
    );

    /**
     * Walks from a delivery order to its delivery order products, their order products, and the
     * packages that contain those products. DISTINCT keeps a delivery order once even when several
     * of its products belong to package ?0.
     */
    @EzyQuery(
        "SELECT DISTINCT a from DeliveryOrder a " +
            "INNER JOIN DeliveryOrderProduct b on a.id = b.deliveryOrderId " +
            "INNER JOIN OrderProduct c on b.orderProductId = c.id " +
            "INNER JOIN ProductPackageProduct d on c.productId = d.productId " +
            "INNER JOIN ProductPackage e on d.packageId = e.id " +
            "WHERE e.id = ?0"
    )
    List<DeliveryOrder> findByProductPackageIdAndIdGt(
        long productPackageId
    );

    /**
     * Filters on the delivery order's own status; ?0 is the customer code, ?1 the status, and Next
     * bounds the page.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient o ON e.orderId = o.orderId "
            + "WHERE e.status = ?1 AND o.customerCode = ?0"
    )
    List<DeliveryOrder> findByCustomerCodeAndStatus(
        String customerCode,
        String status,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient o ON e.orderId = o.orderId "
            + "WHERE e.status IN ?1 AND o.customerCode = ?0"
    )
    List<DeliveryOrder> findByCustomerCodeAndStatusIn(
        String customerCode,
        Collection<String> status,
        Next next
    );

    /**
     * Here the status belongs to the parent Order, which is why Order is joined in addition to
     * OrderRecipient.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE o.status = ?1 AND r.customerCode = ?0"
    )
    List<DeliveryOrder> findByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE o.status IN ?1 AND r.customerCode = ?0"
    )
    List<DeliveryOrder> findByCustomerCodeAndOrderStatusIn(
        String customerCode,
        Collection<String> orderStatuses,
        Next next
    );

    /**
     * The statuses are matched against e.status, the delivery order's own status, because only
     * OrderRecipient is joined.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE e.status IN ?1 AND r.customerCode IN ?0"
    )
    List<DeliveryOrder> findByCustomerCodeInAndOrderStatusIn(
        Collection<String> customerCodes,
        Collection<String> orderStatuses
    );

    /**
     * Each row pairs a delivery order id with its recipient's customer code, so one call covers
     * many customers and the results can be grouped by customer.
     */
    @EzyQuery(
        "SELECT e.id, r.customerCode FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE e.status IN ?1 AND r.customerCode IN ?0"
    )
    List<CustomerCodeResult> findIdAndCustomersByCustomerCodeInAndOrderStatusIn(
        Collection<String> customerCodes,
        Collection<String> orderStatuses
    );

    /**
     * Same pairing, narrowed to one delivery order type; ?1 is the type and ?2 the statuses, while
     * the customer codes come first as ?0.
     */
    @EzyQuery(
        "SELECT e.id, r.customerCode FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient r ON e.orderId = r.orderId "
            + "WHERE e.type = ?1 AND e.status IN ?2 AND "
            + "r.customerCode IN ?0"
    )
    List<CustomerCodeResult> findIdAndCustomersByCustomerCodeInAndTypeAndOrderStatusIn(
        Collection<String> customerCodes,
        String type,
        Collection<String> orderStatuses
    );

    /**
     * Cursor page: after a page holding ids 5, 8 and 12, pass 12 as id to get the ids above 12 in
     * ascending order, with Next limiting the count.
     */
    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient o ON e.orderId = o.orderId "
            + "WHERE e.status = ?1 AND e.id > ?2 AND o.customerCode = ?0"
            + " ORDER BY e.id ASC"
    )
    List<IdResult> findIdByCustomerCodeAndStatus(
        String customerCode,
        String status,
        long id,
        Next next
    );

    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "INNER JOIN OrderRecipient o ON e.orderId = o.orderId "
            + "WHERE e.status IN ?1 AND e.id > ?2 AND o.customerCode = ?0"
            + " ORDER BY e.id ASC"
    )
    List<IdResult> findIdByCustomerCodeAndStatusIn(
        String customerCode,
        Collection<String> status,
        long id,
        Next next
    );

    /**
     * Filters by the parent Order's status and always skips delivery orders whose own status is
     * DELETED; it uses the same ascending id cursor as the status queries above.
     */
    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient orc ON e.orderId = orc.orderId "
            + "WHERE o.status = ?1 AND e.status <> 'DELETED' AND "
            + "e.id > ?2 AND orc.customerCode = ?0"
            + " ORDER BY e.id ASC"
    )
    List<IdResult> findIdByCustomerCodeAndOrderStatus(
        String customerCode,
        String orderStatus,
        long id,
        Next next
    );

    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderRecipient orc ON e.orderId = orc.orderId "
            + "WHERE o.status IN ?1 AND e.status <> 'DELETED' AND "
            + "e.id > ?2 AND orc.customerCode = ?0"
            + " ORDER BY e.id ASC"
    )
    List<IdResult> findIdByCustomerCodeAndOrderStatusIn(
        String customerCode,
        Collection<String> orderStatuses,
        long id,
        Next next
    );

    /**
     * Lists the child delivery orders of one parent, oldest first; the next query returns the same
     * children newest first.
     */
    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "WHERE e.parentId = ?0 ORDER BY e.id ASC"
    )
    List<DeliveryOrder> findByParentIdOrderByIdAsc(
        long parentId,
        Next next
    );

    @EzyQuery(
        "SELECT e FROM DeliveryOrder e "
            + "WHERE e.parentId = ?0 ORDER BY e.id DESC"
    )
    List<DeliveryOrder> findByParentIdOrderByIdDesc(
        long parentId,
        Next next
    );

    /**
     * Returns child id and parent id pairs, so the children of many parents come back in one call
     * and can be grouped by parentId.
     */
    @EzyQuery(
        "SELECT e.id, e.parentId FROM DeliveryOrder e " +
            "WHERE e.parentId IN ?0"
    )
    List<DeliveryOrderParentIdResult> findIdAndParentIdsByParentIdIn(
        Collection<Long> parentIds
    );

    /**
     * Sums weightInGram over every OrderProduct row of the delivery order's whole order that has a
     * DeliverableProduct row. Products without such a row add nothing, and when no rows match, SQL
     * SUM yields null rather than zero.
     */
    @EzyQuery(
        "SELECT SUM(b.weightInGram) FROM DeliveryOrder e "
            + "INNER JOIN OrderProduct a ON e.orderId = a.orderId "
            + "INNER JOIN DeliverableProduct b ON a.productId = b.productId "
            + "WHERE e.id = ?0"
    )
    WeightInGramValueResult findWeightInGramValueByDeliveryOrderId(
        long deliveryOrderId
    );

    /**
     * Sums the same weights over all delivery orders of type ?1 and status ?2 whose order was
     * created by admin ?0, giving one total rather than one total per delivery order.
     */
    @EzyQuery(
        "SELECT SUM(b.weightInGram) FROM DeliveryOrder e "
            + "INNER JOIN Order o ON e.orderId = o.id "
            + "INNER JOIN OrderProduct a ON e.orderId = a.orderId "
            + "INNER JOIN DeliverableProduct b ON a.productId = b.productId "
            + "WHERE o.creatorAdminId = ?0 AND e.type = ?1 AND e.status = ?2"
    )
    WeightInGramValueResult findWeightInGramValueByCreatorAdminIdAndDeliveryOrderTypeAndStatus(
        long creatorAdminId,
        String type,
        String status
    );

    /**
     * Grouped by delivery order id, so each row holds one delivery order's id and its total
     * weight; a delivery order with no deliverable products produces no row.
     */
    @EzyQuery(
        "SELECT e.id, SUM(b.weightInGram) FROM DeliveryOrder e "
            + "INNER JOIN OrderProduct a ON e.orderId = a.orderId "
            + "INNER JOIN DeliverableProduct b ON a.productId = b.productId "
            + "WHERE e.id IN ?0 GROUP BY e.id"
    )
    List<WeightInGramResult> findWeightInGramsByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    );

    /**
     * Grouped by parentId, so the id in each row is the parent. For example, children 11 and 12 of
     * parent 10, weighing 300 and 200 grams, give one row with 10 and 500.
     */
    @EzyQuery(
        "SELECT e.parentId, SUM(b.weightInGram) FROM DeliveryOrder e "
            + "INNER JOIN OrderProduct a ON e.orderId = a.orderId "
            + "INNER JOIN DeliverableProduct b ON a.productId = b.productId "
            + "WHERE e.parentId IN ?0 AND e.type = ?1 AND e.status IN ?2 GROUP BY e.parentId"
    )
    List<WeightInGramResult> findChildWeightInGramsByParentIdInAndTypeAndStatusIn(
        Collection<Long> deliveryOrderIds,
        String type,
        Collection<String> statuses
    );

    /**
     * Descending order puts the highest id first, so the single result is the latest delivery
     * order id.
     */
    @EzyQuery(
        "SELECT e.id FROM DeliveryOrder e "
            + "ORDER BY e.id DESC"
    )
    IdResult findLatestId();
}
