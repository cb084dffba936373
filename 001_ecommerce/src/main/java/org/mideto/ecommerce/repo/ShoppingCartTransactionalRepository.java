/*
 * Gives an owner their cart in BUYING status, creating and saving one inside the same transaction
 * when none exists, then commits and closes the EntityManager.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.mideto.ecommerce.entity.ShoppingCart;
import org.mideto.ecommerce.entity.ShoppingCartStatus;

public class ShoppingCartTransactionalRepository
    extends EzyJpaRepository<Long, ShoppingCart> {

    /**
     * Only BUYING counts here, unlike the finders in ShoppingCartRepository, so an owner whose
     * cart is WAITING_FOR_PAYMENT gets a new BUYING cart.
     */
    public ShoppingCart takeBuyingShoppingCart(long ownerId, LocalDateTime now) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction tran = entityManager.getTransaction();
            tran.begin();
            try {
                List<ShoppingCart> shoppingCarts = entityManager.createQuery(
                    "SELECT e FROM ShoppingCart e" +
                        " WHERE e.ownerId = ?0 AND e.status = 'BUYING'"
                )
                    .setParameter(0, ownerId)
                    .setMaxResults(1)
                    .getResultList();
                // With no BUYING cart found, a new one is built with both timestamps set to now.
                ShoppingCart entity = EzyLists.first(shoppingCarts);
                if (entity == null) {
                    entity = new ShoppingCart();
                    entity.setOwnerId(ownerId);
                    entity.setStatus(ShoppingCartStatus.BUYING.toString());
                    entity.setCreatedAt(now);
                    entity.setUpdatedAt(now);

                    // merge returns a separate managed copy, so its id is copied back onto the
                    // object that is returned.
                    ShoppingCart saved = entityManager.merge(entity);
                    entity.setId(saved.getId());
                }
                tran.commit();
                return entity;
            } catch (Exception e) {
                // On failure nothing is committed, and the exception reaches the caller after the
                // rollback.
                tran.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    @Override
    protected Class<ShoppingCart> getEntityType() {
        return ShoppingCart.class;
    }
}
