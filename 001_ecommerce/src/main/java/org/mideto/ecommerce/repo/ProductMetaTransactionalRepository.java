/*
 * Writes product meta rows, each call in its own transaction. Every public method opens a fresh
 * EntityManager from the inherited databaseContext and begins a transaction. It commits on
 * success, or rolls back and rethrows on any exception, and closes the manager in finally. One
 * method inserts a (product, key, value) triple only if that exact triple is absent, so one key
 * can hold several values. Another upserts the single newest row for a product and key. A third
 * adds a number to the newest row's value under a row lock and returns the sum. The private lookup
 * chooses the newest row by highest id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.LockModeType;

import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ezyplatform.util.Strings;

public class ProductMetaTransactionalRepository
    extends EzyJpaRepository<Long, ProductMeta> {

    /**
     * Inserts only when no row matches all three of productId, metaKey and metaValue, and does
     * nothing otherwise. metaTextValue is left unset here.
     */
    public void saveProductMetaUniqueKeyValue(
        long productId,
        String metaKey,
        String metaValue
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                // Limited to one result because only existence matters.
                List<ProductMeta> entities = entityManager.createQuery(
                        "SELECT e FROM ProductMeta e " +
                            "WHERE e.productId = ?0 " +
                            "AND e.metaKey = ?1 " +
                            "AND e.metaValue = ?2"
                    )
                    .setParameter(0, productId)
                    .setParameter(1, metaKey)
                    .setParameter(2, metaValue)
                    .setMaxResults(1)
                    .getResultList();
                if (entities.isEmpty()) {
                    ProductMeta entity = new ProductMeta();
                    entity.setProductId(productId);
                    entity.setMetaKey(metaKey);
                    entity.setMetaValue(metaValue);
                    // The numeric form of the value comes from Strings.toBigIntegerOrZero, so the
                    // numeric column is always filled for a new row.
                    entity.setMetaNumberValue(Strings.toBigIntegerOrZero(metaValue));
                    entityManager.persist(entity);
                }
                // Commits even when nothing was inserted, which ends the open transaction.
                transaction.commit();
            } catch (Exception e) {
                // Rolled back before rethrowing so no partial write is kept; the manager is still
                // closed by the outer finally.
                transaction.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Upserts by (productId, metaKey): the newest matching row is overwritten, or a new one is
     * created. The value, its numeric form and the text value are replaced each time.
     */
    public void saveProductMetaUniqueKey(
        long productId,
        String metaKey,
        String metaValue,
        String metaTextValue
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                ProductMeta entity = findProductMeta(entityManager, productId, metaKey);
                if (entity == null) {
                    entity = new ProductMeta();
                    entity.setProductId(productId);
                    entity.setMetaKey(metaKey);
                }
                entity.setMetaValue(metaValue);
                entity.setMetaNumberValue(Strings.toBigIntegerOrZero(metaValue));
                entity.setMetaTextValue(metaTextValue);
                // merge covers both cases, inserting a new entity and updating an existing one.
                entityManager.merge(entity);
                transaction.commit();
            } catch (Exception e) {
                transaction.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Adds value to the numeric meta value stored under the newest row for this product and key,
     * and returns the new total after commit. A missing row, or one with a null or empty value,
     * starts from zero. For example, a stored "10.5" plus 2 is saved as "12.5" with a numeric form
     * of 12. Text that BigDecimal cannot parse throws, and the transaction is rolled back.
     */
    public BigDecimal increaseMetaValue(
        long productId,
        String metaKey,
        BigDecimal value
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                ProductMeta entity = findProductMeta(entityManager, productId, metaKey);
                if (entity != null) {
                    // Reloads the row with a pessimistic write lock before reading it, so the read
                    // and the add see the current stored value and hold the row until commit.
                    entityManager.refresh(entity, LockModeType.PESSIMISTIC_WRITE);
                }
                BigDecimal currentValue = BigDecimal.ZERO;
                if (entity == null) {
                    entity = new ProductMeta();
                    entity.setProductId(productId);
                    entity.setMetaKey(metaKey);
                } else if (entity.getMetaValue() != null && !entity.getMetaValue().isEmpty()) {
                    currentValue = new BigDecimal(entity.getMetaValue());
                }
                // A null value makes add throw, which is caught below and rolled back.
                BigDecimal newValue = currentValue.add(value);
                entity.setMetaValue(newValue.toPlainString());
                // toBigInteger drops the fraction, so 12.5 is stored numerically as 12, while
                // toPlainString keeps "12.5" without exponent notation.
                entity.setMetaNumberValue(newValue.toBigInteger());
                entityManager.merge(entity);
                transaction.commit();
                return newValue;
            } catch (Exception e) {
                transaction.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Picks the highest-id row for the product and key. Callers treat a null result as meaning no
     * row exists.
     */
    private ProductMeta findProductMeta(
        EntityManager entityManager,
        long productId,
        String metaKey
    ) {
        List<ProductMeta> entities = entityManager.createQuery(
                "SELECT e FROM ProductMeta e " +
                    "WHERE e.productId = ?0 " +
                    "AND e.metaKey = ?1 " +
                    "ORDER BY e.id DESC"
            )
            .setParameter(0, productId)
            .setParameter(1, metaKey)
            .setMaxResults(1)
            .getResultList();
        return EzyLists.first(entities);
    }

    /**
     * Tells the base repository which entity class it manages.
     */
    @Override
    protected Class<ProductMeta> getEntityType() {
        return ProductMeta.class;
    }
}
