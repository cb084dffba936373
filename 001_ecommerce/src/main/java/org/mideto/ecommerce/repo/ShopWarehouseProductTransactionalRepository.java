/*
 * Keeps per-warehouse stock counts for products. Each method opens its own EntityManager and
 * transaction, then looks up the row for the warehouse and product pair and creates it in memory
 * if absent. It then changes the remaining amount, merges and commits. saveRemainingAmount
 * overwrites the amount, while updateRemainingAmount adds a signed delta and refuses a result
 * below zero. Any exception rolls the transaction back and is rethrown, and the EntityManager is
 * closed in finally on every path.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.mideto.ecommerce.entity.ShopWarehouseProduct;
import org.mideto.ecommerce.exception.NotEnoughRemainingAmountException;

public class ShopWarehouseProductTransactionalRepository
    extends EzyJpaRepository<Long, ShopWarehouseProduct> {

    /**
     * Sets the stock to remainingAmount whatever it was before; byAdminId and byUserId are written
     * only when the row is being created.
     */
    public void saveRemainingAmount(
        long byAdminId,
        long byUserId,
        long warehouseId,
        long productId,
        BigInteger remainingAmount,
        LocalDateTime updatedAt
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction tran = entityManager.getTransaction();
            tran.begin();
            try {
                // Only one matching row is read, because of setMaxResults(1), and that is the row
                // that gets changed.
                List<ShopWarehouseProduct> shopWarehouseProducts = entityManager.createQuery(
                    "SELECT e FROM ShopWarehouseProduct e" +
                        " WHERE e.warehouseId = ?0 AND e.productId = ?1"
                )
                    .setParameter(0, warehouseId)
                    .setParameter(1, productId)
                    .setMaxResults(1)
                    .getResultList();
                ShopWarehouseProduct entity = EzyLists.first(shopWarehouseProducts);
                // No row yet for this pair, so a new one is built with createdAt taken from
                // updatedAt.
                if (entity == null) {
                    entity = new ShopWarehouseProduct();
                    entity.setWarehouseId(warehouseId);
                    entity.setProductId(productId);
                    entity.setAddedByAdminId(byAdminId);
                    entity.setAddedByUserId(byUserId);
                    entity.setCreatedAt(updatedAt);
                }
                entity.setRemainingAmount(remainingAmount);
                entity.setUpdatedAt(updatedAt);

                // merge inserts the new entity or updates the found one, and the write becomes
                // durable at commit.
                entityManager.merge(entity);

                tran.commit();
            } catch (Exception e) {
                // Rolling back before rethrowing keeps partial changes out of the database, and
                // the caller still sees the original exception.
                tran.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Adds amount to the current stock and returns the new total; a negative amount takes stock
     * out. Example: stock 5 with amount -3 gives 2, while stock 5 with amount -7 gives -2 and
     * throws, so nothing is saved.
     */
    public BigInteger updateRemainingAmount(
        long byAdminId,
        long byUserId,
        long warehouseId,
        long productId,
        BigInteger amount,
        LocalDateTime updatedAt
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction tran = entityManager.getTransaction();
            tran.begin();
            try {
                List<ShopWarehouseProduct> shopWarehouseProducts = entityManager.createQuery(
                    "SELECT e FROM ShopWarehouseProduct e" +
                        " WHERE e.warehouseId = ?0 AND e.productId = ?1"
                )
                    .setParameter(0, warehouseId)
                    .setParameter(1, productId)
                    .setMaxResults(1)
                    .getResultList();
                ShopWarehouseProduct entity = EzyLists.first(shopWarehouseProducts);
                // A missing row counts as zero stock, so a first call with a negative amount
                // always fails.
                BigInteger currentRemainingAmount = BigInteger.ZERO;
                if (entity == null) {
                    entity = new ShopWarehouseProduct();
                    entity.setWarehouseId(warehouseId);
                    entity.setProductId(productId);
                    entity.setAddedByAdminId(byAdminId);
                    entity.setAddedByUserId(byUserId);
                    entity.setCreatedAt(updatedAt);
                } else {
                    currentRemainingAmount = entity.getRemainingAmount();
                }
                BigInteger newRemainingAmount = currentRemainingAmount.add(amount);
                // A result of exactly zero is allowed; only a negative total raises
                // NotEnoughRemainingAmountException, which the catch below rolls back.
                if (newRemainingAmount.compareTo(BigInteger.ZERO) < 0) {
                    throw new NotEnoughRemainingAmountException(
                        warehouseId,
                        productId,
                        amount
                    );
                }
                entity.setRemainingAmount(newRemainingAmount);
                entity.setUpdatedAt(updatedAt);

                entityManager.merge(entity);
                tran.commit();
                return newRemainingAmount;
            } catch (Exception e) {
                tran.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Tells the JPA base repository which entity class it manages.
     */
    @Override
    protected Class<ShopWarehouseProduct> getEntityType() {
        return ShopWarehouseProduct.class;
    }
}
