/*
 * Maintains user balances per user type, user id and currency, and writes a UserBalanceHistory row
 * for every change. Both public methods open their own EntityManager and transaction. Each one
 * finds or creates the balance row, computes and stores the new balance, merges it and then merges
 * a history row pointing at it. They commit both together. The balance is kept as a string
 * produced by DecimalPrices.formatPrice with one fixed pattern and is read back with new
 * BigDecimal. An exception rolls back both writes and is rethrown.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.entity.UserBalanceHistory;
import org.mideto.ecommerce.exception.NotEnoughBalanceException;
import org.mideto.ecommerce.util.DecimalPrices;

public class UserBalanceTransactionalRepository
    extends EzyJpaRepository<Long, UserBalance> {

    /**
     * Overwrites the balance with the given value; the history row records a change amount of zero
     * and the new balance as the remaining balance.
     */
    public void setUserBalance(
        String userType,
        long userId,
        long currencyId,
        BigDecimal balance,
        LocalDateTime updatedAt
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction tran = entityManager.getTransaction();
            tran.begin();
            try {
                List<UserBalance> userBalances = entityManager.createQuery(
                    "SELECT e FROM UserBalance e" +
                        " WHERE e.userType = ?0 AND e.userId = ?1 AND e.currencyId = ?2"
                )
                    .setParameter(0, userType)
                    .setParameter(1, userId)
                    .setParameter(2, currencyId)
                    .setMaxResults(1)
                    .getResultList();
                // No balance row yet for this user and currency, so a new one is built with
                // createdAt taken from updatedAt.
                UserBalance entity = EzyLists.first(userBalances);
                if (entity == null) {
                    entity = new UserBalance();
                    entity.setUserType(userType);
                    entity.setUserId(userId);
                    entity.setCurrencyId(currencyId);
                    entity.setCreatedAt(updatedAt);
                }
                // The same pattern is used in every formatPrice call here, so stored balances and
                // history amounts share one format.
                String priceStr = DecimalPrices.formatPrice(
                    balance,
                    "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                );
                entity.setBalance(priceStr);
                entity.setUpdatedAt(updatedAt);

                // entity is replaced by merge's managed copy, so the history row below takes its
                // user balance id from that copy.
                entity = entityManager.merge(entity);

                UserBalanceHistory userBalanceHistory = new UserBalanceHistory();
                userBalanceHistory.setUserBalanceId(entity.getId());
                userBalanceHistory.setChangeAmount(DecimalPrices.formatPrice(
                    BigDecimal.ZERO,
                    "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                ));
                userBalanceHistory.setRemainingBalance(priceStr);
                userBalanceHistory.setNotes(
                    "method_call: [UserBalanceTransactionalRepository setUserBalance]"
                );
                userBalanceHistory.setCreatedAt(updatedAt);

                // Saving the history row in the same transaction means the balance and its history
                // commit or roll back together.
                entityManager.merge(userBalanceHistory);

                tran.commit();
            } catch (Exception e) {
                tran.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    /**
     * Adds a signed amount to the balance and returns the new value. Example: a balance of 10.5
     * with amount -4 returns 6.5. With amount -12 the result would be -1.5, so
     * NotEnoughBalanceException is thrown and nothing is saved.
     */
    public BigDecimal updateUserBalance(
        String userType,
        long userId,
        long currencyId,
        BigDecimal amount,
        LocalDateTime updatedAt
    ) {
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction tran = entityManager.getTransaction();
            tran.begin();
            try {
                List<UserBalance> userBalances = entityManager.createQuery(
                    "SELECT e FROM UserBalance e" +
                        " WHERE e.userType = ?0 AND e.userId = ?1 AND e.currencyId = ?2"
                )
                    .setParameter(0, userType)
                    .setParameter(1, userId)
                    .setParameter(2, currencyId)
                    .setMaxResults(1)
                    .getResultList();
                UserBalance entity = EzyLists.first(userBalances);
                // A missing row counts as a zero balance, so a first call with a negative amount
                // always fails.
                BigDecimal currentValue = BigDecimal.ZERO;
                if (entity == null) {
                    entity = new UserBalance();
                    entity.setUserType(userType);
                    entity.setUserId(userId);
                    entity.setCurrencyId(currencyId);
                    entity.setCreatedAt(updatedAt);
                } else {
                    // Parses the stored balance string back into a number before adding.
                    currentValue = new BigDecimal(entity.getBalance());
                }
                BigDecimal newValue = currentValue.add(amount);
                // A zero balance is allowed; only a negative result is refused.
                if (newValue.compareTo(BigDecimal.ZERO) < 0) {
                    throw new NotEnoughBalanceException(userId, amount);
                }
                String priceStr = DecimalPrices.formatPrice(
                    newValue,
                    "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                );
                entity.setBalance(priceStr);
                entity.setUpdatedAt(updatedAt);

                entity = entityManager.merge(entity);

                UserBalanceHistory userBalanceHistory = new UserBalanceHistory();
                userBalanceHistory.setUserBalanceId(entity.getId());
                // The history row keeps the signed input amount as the change and the new balance
                // as what remains.
                userBalanceHistory.setChangeAmount(DecimalPrices.formatPrice(
                    amount,
                    "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                ));
                userBalanceHistory.setRemainingBalance(priceStr);
                userBalanceHistory.setNotes(
                    "method_call: [UserBalanceTransactionalRepository updateUserBalance]"
                );
                userBalanceHistory.setCreatedAt(updatedAt);

                entityManager.merge(userBalanceHistory);
                tran.commit();
                return newValue;
            } catch (Exception e) {
                // Rolls back the balance and history writes together before passing the exception
                // on.
                tran.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    @Override
    protected Class<UserBalance> getEntityType() {
        return UserBalance.class;
    }
}
