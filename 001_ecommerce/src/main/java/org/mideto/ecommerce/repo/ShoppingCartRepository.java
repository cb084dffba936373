/*
 * Declares shopping cart queries written out in JPQL, including a bulk status update.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import org.mideto.ecommerce.entity.ShoppingCart;

public interface ShoppingCartRepository
    extends EzyDatabaseRepository<Long, ShoppingCart> {

    /**
     * A cart counts as open here while its status is BUYING or WAITING_FOR_PAYMENT; ORDER BY id
     * DESC puts the newest such cart first.
     */
    @EzyQuery(
        "SELECT e FROM ShoppingCart e" +
            " WHERE e.id = ?0 AND e.status in ('BUYING', 'WAITING_FOR_PAYMENT')" +
            " ORDER BY e.id DESC"
    )
    ShoppingCart findBuyingShoppingCartById(long id);

    @EzyQuery(
        "SELECT e FROM ShoppingCart e" +
            " WHERE e.ownerId = ?0 AND e.status in ('BUYING', 'WAITING_FOR_PAYMENT')" +
            " ORDER BY e.id DESC"
    )
    ShoppingCart findBuyingShoppingCartByOwnerId(long ownerId);

    /**
     * Overwrites the status string directly in the database, with no check of the cart's current
     * status.
     */
    @EzyQuery(
        "UPDATE ShoppingCart e" +
            " SET e.status = ?1" +
            " WHERE e.id = ?0"
    )
    void updateShoppingCartStatus(long id, String status);
}
