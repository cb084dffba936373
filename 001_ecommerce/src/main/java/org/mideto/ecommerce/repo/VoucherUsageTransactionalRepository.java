/*
 * Records and reverses voucher redemptions, keeping three kinds of rows in step: a usage counter
 * per voucher, a usage counter per voucher and user, and a history row per redemption.
 * addVoucherUsage locks the voucher, adds the requested quantity to both counters, rejects the
 * call if either voucher limit would be passed, and writes a USED history row.
 * cancelVoucherUsageIfExists finds the latest USED history row for a user's order, marks it
 * CANCELLED and takes its quantity back off both counters. Both methods run in one transaction per
 * call, on their own EntityManager.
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

import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.entity.VoucherUsage;
import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.entity.VoucherUsageStatus;
import org.mideto.ecommerce.entity.VoucherUserUsage;
import org.mideto.ecommerce.util.DecimalPrices;

public class VoucherUsageTransactionalRepository
    extends EzyJpaRepository<Long, VoucherUsage> {

    /**
     * Redeems value units of a voucher for one user and order. The voucher is found by code when
     * voucherCode is non-blank, and by voucherId otherwise, so a non-blank code makes voucherId
     * unused. A missing voucher throws "voucherNotFound" and an over-limit use throws
     * "vouchersExhausted"; both roll back first.
     */
    public void addVoucherUsage(
        long voucherId,
        String voucherCode,
        long userId,
        long orderId,
        long value,
        BigDecimal discountAmount,
        LocalDateTime usedAt
    ) {
        // A fresh EntityManager for each call, closed in the finally block whether the work
        // commits, rolls back or fails.
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                boolean blankCode = EzyStrings.isBlank(voucherCode);
                // The pessimistic write lock on the voucher row lasts until commit or rollback.
                // Two concurrent calls for the same voucher therefore run their read, check and
                // update of the counters one after the other, so they never both add to the same
                // old total.
                List<Voucher> vouchers = entityManager.createQuery(
                        "SELECT e FROM Voucher e WHERE "
                            + (blankCode ? "e.id" : "e.code") + " = ?0"
                    )
                    .setParameter(0, blankCode ? voucherId : voucherCode)
                    .setMaxResults(1)
                    .setLockMode(LockModeType.PESSIMISTIC_WRITE)
                    .getResultList();
                Voucher voucher = EzyLists.first(vouchers);
                if (voucher == null) {
                    throw new IllegalArgumentException("voucherNotFound");
                }
                // Counters and history are keyed by the id read from the voucher row, so a lookup
                // by code reaches the same rows as a lookup by id.
                long actualVoucherId = voucher.getId();
                List<VoucherUsage> voucherUsages = entityManager.createQuery(
                        "SELECT e FROM VoucherUsage e WHERE e.voucherId = ?0"
                    )
                    .setParameter(0, actualVoucherId)
                    .setMaxResults(1)
                    .getResultList();
                VoucherUsage voucherUsage = EzyLists.first(voucherUsages);
                // First use of this voucher. A new counter row is built here, and it is saved by
                // the merge below only if the limit check passes.
                if (voucherUsage == null) {
                    voucherUsage = new VoucherUsage();
                    voucherUsage.setVoucherId(actualVoucherId);
                }
                long newUsedQuantity = voucherUsage.getUsedQuantity() + value;
                List<VoucherUserUsage> voucherUserUsages = entityManager.createQuery(
                        "SELECT e FROM VoucherUserUsage e WHERE e.voucherId = ?0 AND e.userId = ?1"
                    )
                    .setParameter(0, actualVoucherId)
                    .setParameter(1, userId)
                    .setMaxResults(1)
                    .getResultList();
                VoucherUserUsage voucherUserUsage = EzyLists.first(voucherUserUsages);
                if (voucherUserUsage == null) {
                    voucherUserUsage = new VoucherUserUsage();
                    voucherUserUsage.setVoucherId(actualVoucherId);
                    voucherUserUsage.setUserId(userId);
                }
                long newUserUsedQuantity = voucherUserUsage.getUsedQuantity() + value;
                long quantity = voucher.getQuantity();
                long quantityPerUser = voucher.getQuantityPerUser();
                // Both totals are checked after adding value. Example: quantity 10, already used
                // 9, value 2 gives 11 > 10, so the call fails. With quantityPerUser 1, a user with
                // 0 used and value 1 reaches exactly 1 and passes, since only totals strictly
                // above the limit are rejected.
                if (newUsedQuantity > quantity || newUserUsedQuantity > quantityPerUser) {
                    throw new IllegalArgumentException("vouchersExhausted");
                }
                voucherUsage.setUsedQuantity(newUsedQuantity);
                voucherUserUsage.setUsedQuantity(newUserUsedQuantity);
                VoucherUsageHistory voucherUsageHistory = new VoucherUsageHistory();
                voucherUsageHistory.setVoucherId(actualVoucherId);
                voucherUsageHistory.setUserId(userId);
                voucherUsageHistory.setOrderId(orderId);
                voucherUsageHistory.setQuantity(value);
                // The discount passes through DecimalPrices.formatPrice with the fixed pattern
                // shown before it is stored.
                voucherUsageHistory.setDiscountAmount(
                    DecimalPrices.formatPrice(
                        discountAmount,
                        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                    )
                );
                voucherUsageHistory.setUsedQuantity(newUsedQuantity);
                voucherUsageHistory.setUserUsedQuantity(newUserUsedQuantity);
                voucherUsageHistory.setStatus(VoucherUsageStatus.USED);
                voucherUsageHistory.setCreatedAt(usedAt);
                voucherUsageHistory.setUpdatedAt(usedAt);
                // merge inserts the rows built above and updates the ones that were loaded. All
                // three become visible together on commit.
                entityManager.merge(voucherUsage);
                entityManager.merge(voucherUserUsage);
                entityManager.merge(voucherUsageHistory);
                transaction.commit();
            }
            catch (Exception e) {
                // Any failure, including both IllegalArgumentExceptions above, undoes the
                // transaction and is rethrown unchanged.
                transaction.rollback();
                throw e;
            }
        }
        finally {
            entityManager.close();
        }
    }

    /**
     * Undoes the most recent USED redemption for this user and order, if there is one. When
     * several USED rows exist for the order, each call cancels the newest one still remaining.
     * When nothing matches, the transaction commits with no change. Counter rows that are absent
     * are skipped.
     */
    public void cancelVoucherUsageIfExists(
        long userId,
        long orderId,
        LocalDateTime cancelledAt
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                List<VoucherUsageHistory> voucherUsageHistories =
                    entityManager.createQuery(
                        "SELECT e FROM VoucherUsageHistory e " +
                            "WHERE e.userId = ?0 " +
                            "AND e.orderId = ?1 " +
                            "AND e.status = ?2 " +
                            "ORDER BY e.id DESC"
                    )
                    .setParameter(0, userId)
                    .setParameter(1, orderId)
                    .setParameter(2, VoucherUsageStatus.USED)
                    .setMaxResults(1)
                    .getResultList();
                VoucherUsageHistory voucherUsageHistory = EzyLists.first(voucherUsageHistories);
                if (voucherUsageHistory != null) {
                    // The query returned a managed entity, so these changes are saved at commit
                    // without a merge. The CANCELLED status keeps later calls from finding this
                    // row again.
                    voucherUsageHistory.setStatus(VoucherUsageStatus.CANCELLED);
                    voucherUsageHistory.setUpdatedAt(cancelledAt);
                    long voucherId = voucherUsageHistory.getVoucherId();
                    List<VoucherUsage> voucherUsages = entityManager.createQuery(
                            "SELECT e FROM VoucherUsage e WHERE e.voucherId = ?0"
                        )
                        .setParameter(0, voucherId)
                        .setMaxResults(1)
                        .getResultList();
                    VoucherUsage voucherUsage = EzyLists.first(voucherUsages);
                    long cancelledQuantity = voucherUsageHistory.getQuantity();
                    if (voucherUsage != null) {
                        long newUsedQuantity = voucherUsage.getUsedQuantity() - cancelledQuantity;
                        // The counter is lowered by the quantity recorded in history and floored
                        // at zero. Example: used 3 minus a cancelled 5 gives -2, which is stored
                        // as 0. The per-user counter below uses the same floor.
                        if (newUsedQuantity <= 0) {
                            newUsedQuantity = 0;
                        }
                        voucherUsage.setUsedQuantity(newUsedQuantity);
                        entityManager.merge(voucherUsage);
                    }
                    List<VoucherUserUsage> voucherUserUsages = entityManager.createQuery(
                            "SELECT e FROM VoucherUserUsage e WHERE e.voucherId = ?0 AND e.userId = ?1"
                        )
                        .setParameter(0, voucherId)
                        .setParameter(1, userId)
                        .setMaxResults(1)
                        .getResultList();
                    VoucherUserUsage voucherUserUsage = EzyLists.first(voucherUserUsages);
                    if (voucherUserUsage != null) {
                        long newUsedQuantity = voucherUserUsage.getUsedQuantity() - cancelledQuantity;
                        if (newUsedQuantity <= 0) {
                            newUsedQuantity = 0;
                        }
                        voucherUserUsage.setUsedQuantity(newUsedQuantity);
                        entityManager.merge(voucherUserUsage);
                    }
                }
                // Commits the status change and both counter decrements together.
                transaction.commit();
            }
            catch (Exception e) {
                transaction.rollback();
                throw e;
            }
        }
        finally {
            entityManager.close();
        }
    }

    /**
     * Tells the inherited repository which entity class it manages.
     */
    @Override
    protected Class<VoucherUsage> getEntityType() {
        return VoucherUsage.class;
    }
}
