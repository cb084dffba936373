/*
 * Records and reverses affiliate token usage inside explicit JPA transactions.
 * addAffiliateTokenUsageIfAvailable locks the token row and loads or creates the token-wide usage
 * counter and the per-user counter. When the token's limits allow, it raises both counters and
 * writes a USED history row. cancelAffiliateTokenUsageIfExists finds the newest USED history for a
 * user and order, marks it CANCELLED and lowers both counters by its quantity, never below zero.
 * Each method creates its own EntityManager, commits on success, rolls back and rethrows on any
 * exception, and closes the manager in a finally block.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.LockModeType;
import javax.persistence.Query;

import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.entity.AffiliateTokenUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.entity.AffiliateTokenUsageStatus;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsage;
import org.mideto.ecommerce.util.DecimalPrices;

public class AffiliateTokenUsageTransactionalRepository
    extends EzyJpaRepository<Long, AffiliateTokenUsage> {

    /**
     * Applies a usage of value units to a token. The token is found by affiliateTokenValue, or by
     * affiliateTokenId when the value is blank. An unknown token or an exceeded limit still
     * commits, with nothing written. The method returns normally in each of these cases.
     */
    public void addAffiliateTokenUsageIfAvailable(
        long affiliateTokenId,
        String affiliateTokenValue,
        long userId,
        long orderId,
        long value,
        BigDecimal discountAmount,
        LocalDateTime usedAt
    ) {
        // A new manager is created for each call and closed in the finally block, so calls share
        // no persistence context.
        EntityManager manager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = manager.getTransaction();
            // Every read and write below runs in this one transaction, so the counters and the
            // history commit or roll back together.
            transaction.begin();
            try {
                // A non-blank value takes precedence: the query then matches e.affiliateToken, and
                // the id argument is ignored.
                boolean blankToken = EzyStrings.isBlank(affiliateTokenValue);
                // PESSIMISTIC_WRITE locks the token row until the transaction ends. Concurrent
                // calls for the same token wait here until the holder commits or rolls back.
                Query query = manager.createQuery(
                    "SELECT e FROM AffiliateToken e WHERE "
                        + (blankToken ? "e.id" : "e.affiliateToken")
                        + " = ?0"
                ).setParameter(
                    0,
                    blankToken ? affiliateTokenId : affiliateTokenValue
                ).setMaxResults(1)
                    .setLockMode(LockModeType.PESSIMISTIC_WRITE);
                List<AffiliateToken> affiliateTokens = query.getResultList();
                AffiliateToken affiliateToken = EzyLists.first(affiliateTokens);
                // A null token means no row matched. Nothing is written, and the transaction still
                // commits below.
                if (affiliateToken != null) {
                    // Uses the id of the locked row rather than the affiliateTokenId argument,
                    // since the argument was not used for the lookup when a value was given.
                    long actualAffiliateTokenId = affiliateToken.getId();
                    List<AffiliateTokenUsage> affiliateTokenUsages = manager.createQuery(
                        "SELECT e FROM AffiliateTokenUsage e " +
                            "WHERE e.affiliateTokenId = ?0"
                    ).setParameter(0, actualAffiliateTokenId)
                        .setMaxResults(1)
                        .getResultList();
                    AffiliateTokenUsage affiliateTokenUsage =
                        EzyLists.first(affiliateTokenUsages);
                    // A token with no usage row yet gets a new counter object, which starts from
                    // its default used quantity.
                    if (affiliateTokenUsage == null) {
                        affiliateTokenUsage = new AffiliateTokenUsage();
                        affiliateTokenUsage.setAffiliateTokenId(
                            actualAffiliateTokenId
                        );
                    }
                    // Example: used 7 plus value 2 gives 9, which passes the global check when
                    // quantity is 10.
                    long newUsedQuantity =
                        affiliateTokenUsage.getUsedQuantity() + value;

                    List<AffiliateTokenUserUsage> affiliateTokenUserUsages =
                        manager.createQuery(
                            "SELECT e FROM AffiliateTokenUserUsage e "
                                + "WHERE e.affiliateTokenId = ?0"
                                + " AND e.userId = ?1"
                        ).setParameter(0, actualAffiliateTokenId)
                            .setParameter(1, userId)
                            .setMaxResults(1)
                            .getResultList();

                    AffiliateTokenUserUsage affiliateTokenUserUsage =
                        EzyLists.first(affiliateTokenUserUsages);

                    // The per-user counter follows the same create-if-missing rule, keyed by token
                    // and user.
                    if (affiliateTokenUserUsage == null) {
                        affiliateTokenUserUsage =
                            new AffiliateTokenUserUsage();
                        affiliateTokenUserUsage
                            .setAffiliateTokenId(actualAffiliateTokenId);
                        affiliateTokenUserUsage.setUserId(userId);
                    }

                    // Example: the user has used 1, quantityPerUser is 2 and value is 2, giving 3.
                    // That exceeds the per-user limit and blocks the whole usage, even if the
                    // global count would fit.
                    long newUserUsedQuantity =
                        affiliateTokenUserUsage.getUsedQuantity() + value;

                    long quantity = affiliateToken.getQuantity();
                    long quantityPerUser = affiliateToken.getQuantityPerUser();
                    // Limits apply only to limited tokens; an unlimited token always takes the
                    // else branch. When either limit is exceeded, neither counter changes and no
                    // history is written.
                    if (affiliateToken.isLimited() &&
                        (newUsedQuantity > quantity
                            || newUserUsedQuantity > quantityPerUser)) {
                        // not using
                        // lets do nothing
                    } else {
                        // swipe for using
                        affiliateTokenUsage
                            .setUsedQuantity(newUsedQuantity);
                        affiliateTokenUserUsage
                            .setUsedQuantity(newUserUsedQuantity);
                        // The history row captures this usage: order, quantity, formatted
                        // discount, and both counter values after the increase, all timestamped
                        // with usedAt.
                        AffiliateTokenUsageHistory affiliateTokenUsageHistory
                            = new AffiliateTokenUsageHistory();
                        affiliateTokenUsageHistory
                            .setAffiliateTokenId(actualAffiliateTokenId);
                        affiliateTokenUsageHistory.setUserId(userId);
                        affiliateTokenUsageHistory.setOrderId(orderId);
                        affiliateTokenUsageHistory.setQuantity(value);
                        // The discount is stored as whatever DecimalPrices.formatPrice returns for
                        // the fixed pattern below.
                        affiliateTokenUsageHistory.setDiscountAmount(
                            DecimalPrices.formatPrice(
                                discountAmount,
                                "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                            )
                        );
                        affiliateTokenUsageHistory.setUsedQuantity(
                            newUsedQuantity
                        );
                        affiliateTokenUsageHistory.setUserUsedQuantity(
                            newUserUsedQuantity
                        );
                        affiliateTokenUsageHistory.setStatus(
                            AffiliateTokenUsageStatus.USED
                        );
                        affiliateTokenUsageHistory.setCreatedAt(usedAt);
                        affiliateTokenUsageHistory.setUpdatedAt(usedAt);

                        // merge stores new objects and updates loaded ones; all three are written
                        // by the commit below.
                        manager.merge(affiliateTokenUsage);
                        manager.merge(affiliateTokenUserUsage);
                        manager.merge(affiliateTokenUsageHistory);
                    }
                }
                // The commit also releases the lock taken on the token row.
                transaction.commit();
            } catch (Exception e) {
                // Any failure undoes the counters and the history together, then the same
                // exception is rethrown to the caller.
                transaction.rollback();
                throw e;
            }
        } finally {
            manager.close();
        }
    }

    /**
     * Reverses the newest USED history for this user and order. If none exists, the call commits
     * with no change, so a second call for an order used once finds nothing to undo.
     */
    public void cancelAffiliateTokenUsageIfExists(
        long userId,
        long orderId,
        LocalDateTime cancelledAt
    ) {
        EntityManager manager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = manager.getTransaction();
            transaction.begin();
            try {
                // Descending id with a single result picks the newest USED row when an order has
                // several; older rows stay USED.
                List<AffiliateTokenUsageHistory> affiliateTokenUsageHistories =
                    manager.createQuery(
                        "SELECT e FROM AffiliateTokenUsageHistory e " +
                            "WHERE e.userId = ?0 AND e.orderId = ?1" +
                            " AND e.status = ?2" +
                            " ORDER BY e.id DESC"
                    ).setParameter(0, userId)
                        .setParameter(1, orderId)
                        .setParameter(2, AffiliateTokenUsageStatus.USED)
                        .setMaxResults(1)
                        .getResultList();
                AffiliateTokenUsageHistory affiliateTokenUsageHistory =
                    EzyLists.first(affiliateTokenUsageHistories);
                // The history row is managed after the query, so its status and timestamp changes
                // are saved at commit without an explicit merge.
                if (affiliateTokenUsageHistory != null) {
                    affiliateTokenUsageHistory
                        .setStatus(AffiliateTokenUsageStatus.CANCELLED);
                    affiliateTokenUsageHistory.setUpdatedAt(cancelledAt);

                    // The token id is taken from the history row, because the caller passes only
                    // the user and the order.
                    long affiliateTokenId = affiliateTokenUsageHistory
                        .getAffiliateTokenId();
                    List<AffiliateTokenUsage> affiliateTokenUsages =
                        manager.createQuery(
                            "SELECT e FROM AffiliateTokenUsage e " +
                                "WHERE e.affiliateTokenId = ?0"
                        ).setParameter(0, affiliateTokenId)
                            .setMaxResults(1)
                            .getResultList();
                    AffiliateTokenUsage affiliateTokenUsage =
                        EzyLists.first(affiliateTokenUsages);

                    // Example: a counter at 9 minus a cancelled quantity of 2 gives 7. A counter
                    // at 1 would give -1 and is clamped to 0.
                    long cancelledQuantity = affiliateTokenUsageHistory
                        .getQuantity();
                    // A missing token-wide counter is skipped, not created.
                    if (affiliateTokenUsage != null) {
                        long newUsedQuantity =
                            affiliateTokenUsage.getUsedQuantity()
                                - cancelledQuantity;
                        if (newUsedQuantity <= 0) {
                            newUsedQuantity = 0;
                        }
                        affiliateTokenUsage
                            .setUsedQuantity(newUsedQuantity);
                        manager.merge(affiliateTokenUsage);
                    }

                    // The per-user counter is reduced the same way, with the same zero floor, and
                    // skipped if absent.
                    List<AffiliateTokenUserUsage> affiliateTokenUserUsages =
                        manager.createQuery(
                            "SELECT e FROM AffiliateTokenUserUsage e "
                                + "WHERE e.affiliateTokenId = ?0"
                                + " AND e.userId = ?1"
                        ).setParameter(0, affiliateTokenId)
                            .setParameter(1, userId)
                            .setMaxResults(1)
                            .getResultList();
                    AffiliateTokenUserUsage affiliateTokenUserUsage =
                        EzyLists.first(affiliateTokenUserUsages);
                    if (affiliateTokenUserUsage != null) {
                        long newUsedQuantity =
                            affiliateTokenUserUsage.getUsedQuantity()
                                - cancelledQuantity;
                        if (newUsedQuantity <= 0) {
                            newUsedQuantity = 0;
                        }
                        affiliateTokenUserUsage
                            .setUsedQuantity(newUsedQuantity);
                        manager.merge(affiliateTokenUserUsage);
                    }
                }
                // The cancelled history and both reduced counters become visible together here.
                transaction.commit();
            } catch (Exception e) {
                transaction.rollback();
                throw e;
            }
        } finally {
            manager.close();
        }
    }

    /**
     * Entity type used by the inherited EzyJpaRepository operations.
     */
    @Override
    protected Class<AffiliateTokenUsage> getEntityType() {
        return AffiliateTokenUsage.class;
    }
}
