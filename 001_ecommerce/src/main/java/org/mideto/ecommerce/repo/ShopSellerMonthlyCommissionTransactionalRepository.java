/*
 * Applies commission changes to a seller inside one JPA transaction per call, keeping commission
 * history, monthly commission totals, user balances and balance history in step.
 * updateSellerMonthlyCommission records a PAID or REJECTED order event only when it is new and
 * changes the status, then adds the commission to, or subtracts it from, both the month's total
 * and the balance. updateSellerMonthlyCommissionStatus moves a monthly record to a new status and,
 * when PAID is entered or left, takes the month's total out of the balance or puts it back.
 * Amounts are kept as strings formatted with PRICE_FORMAT and parsed back through BigDecimal. Each
 * method opens its own EntityManager, rolls back and rethrows on any exception, and closes the
 * manager in finally.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ShopSellerCommissionHistory;
import org.mideto.ecommerce.entity.ShopSellerMonthlyCommission;
import org.mideto.ecommerce.entity.ShopSellerMonthlyCommissionStatus;
import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.entity.UserBalanceHistory;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ecommerce.util.DecimalPrices;

/**
 * The databaseContext inherited from EzyJpaRepository supplies the entity managers used below, and
 * getEntityType binds this repository to ShopSellerMonthlyCommission.
 */
public class ShopSellerMonthlyCommissionTransactionalRepository
    extends EzyJpaRepository<Long, ShopSellerMonthlyCommission> {

    // decimal layout used for every stored amount
    private static final String PRICE_FORMAT =
        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000";

    /**
     * Only PAID and REJECTED are accepted. The year and month bucket comes from issueAt, or from
     * now when issueAt is null.
     */
    public void updateSellerMonthlyCommission(UpdateSellerMonthlyCommissionModel input) {
        long shopId = input.getShopId();
        long userId = input.getUserId();
        long orderId = input.getOrderId();
        long orderHistoryId = input.getOrderHistoryId();
        String orderStatus = input.getOrderStatus();
        String fromSourceType = input.getFromSourceType();
        long currencyId = input.getCurrencyId();
        BigDecimal commissionAmount = input.getCommissionAmount();
        LocalDateTime now = input.getNow();
        LocalDateTime issueAt = input.getIssueAt();
        // A missing issue time falls back to now, and that value also selects the month bucket
        // further down.
        if (issueAt == null) {
            issueAt = now;
        }

        // This check runs before any entity manager is opened, so an unsupported status writes
        // nothing.
        if (!(OrderStatus.PAID.equalsValue(orderStatus) || OrderStatus.REJECTED.equalsValue(orderStatus))) {
            throw new IllegalArgumentException("accept order status PAID and REJECTED but: " + orderStatus);
        }

        // The manager is closed in finally even when begin, a query or commit throws.
        EntityManager em = databaseContext.createEntityManager();
        try {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            try {

                // Fetches only the latest history row for this source type, user and order, by
                // highest id. That single row is enough to decide whether the new event changes
                // anything.
                List<ShopSellerCommissionHistory> commissionHistories = em.createQuery("""
                    SELECT e FROM ShopSellerCommissionHistory e 
                    WHERE e.fromSourceType = ?0
                        AND e.userId = ?1
                        AND e.orderId = ?2
                    ORDER BY e.id DESC
                    """
                )
                    .setParameter(0, fromSourceType)
                    .setParameter(1, userId)
                    .setParameter(2, orderId)
                    .setMaxResults(1)
                    .getResultList();
                ShopSellerCommissionHistory commissionHistory = EzyLists.first(commissionHistories);

                // With no earlier row, only PAID is applied, so a REJECTED event that has no prior
                // row writes nothing. With an earlier row, the event must have a higher
                // orderHistoryId and a different status. For example, if the last row is PAID with
                // history id 5, a REJECTED event with id 6 is applied, but a repeated PAID or an
                // event with id 4 is ignored.
                boolean valid = false;
                if (commissionHistory == null) {
                    if (OrderStatus.PAID.equalsValue(orderStatus)) {
                        valid = true;
                    }
                }
                else if (orderHistoryId > commissionHistory.getOrderHistoryId()) {
                    String preOrderStatus = commissionHistory.getOrderStatus();
                    if (!orderStatus.equals(preOrderStatus)) {
                        valid = true;
                    }
                }

                if (valid) {
                    // Later calls compare against the orderHistoryId and orderStatus stored in
                    // this new row.
                    ShopSellerCommissionHistory newCommissionHistory = new ShopSellerCommissionHistory();
                    newCommissionHistory.setShopId(shopId);
                    newCommissionHistory.setUserId(userId);
                    newCommissionHistory.setOrderId(orderId);
                    newCommissionHistory.setOrderHistoryId(orderHistoryId);
                    newCommissionHistory.setVoucherId(input.getVoucherId());
                    newCommissionHistory.setCommissionPercent(input.getCommissionPercent());
                    newCommissionHistory.setCurrencyId(currencyId);
                    // The amount is stored as a string in PRICE_FORMAT, the same layout the totals
                    // and balances use.
                    newCommissionHistory.setCommissionAmount(DecimalPrices.formatPrice(commissionAmount, PRICE_FORMAT));
                    newCommissionHistory.setFromSourceType(fromSourceType);
                    newCommissionHistory.setFromSourceId(input.getFromSourceId());
                    newCommissionHistory.setOrderStatus(orderStatus);
                    newCommissionHistory.setNotes(input.getNotes());
                    newCommissionHistory.setIssueDate(issueAt);
                    newCommissionHistory.setCreatedAt(now);
                    em.merge(newCommissionHistory);

                    // Year and month come from issueAt, so an event can be booked to a month other
                    // than the one of now.
                    int year = issueAt.getYear();
                    int month = issueAt.getMonthValue();

                    // Looks up the monthly bucket for this shop, user, year, month and currency.
                    List<ShopSellerMonthlyCommission> monthlyCommissions = em.createQuery("""
                        SELECT e FROM ShopSellerMonthlyCommission e 
                        WHERE e.shopId = ?0
                            AND e.userId = ?1
                            AND e.year = ?2
                            AND e.month = ?3
                            AND e.currencyId = ?4
                        """
                    )
                        .setParameter(0, shopId)
                        .setParameter(1, userId)
                        .setParameter(2, year)
                        .setParameter(3, month)
                        .setParameter(4, currencyId)
                        .setMaxResults(1)
                        .getResultList();
                    ShopSellerMonthlyCommission monthlyCommission = EzyLists.first(monthlyCommissions);

                    BigDecimal totalCommission = BigDecimal.ZERO;
                    // A new bucket starts UNPAID with a running total of zero.
                    if (monthlyCommission == null) {
                        monthlyCommission = new ShopSellerMonthlyCommission();
                        monthlyCommission.setShopId(shopId);
                        monthlyCommission.setUserId(userId);
                        monthlyCommission.setYear(year);
                        monthlyCommission.setMonth(month);
                        monthlyCommission.setCurrencyId(currencyId);
                        monthlyCommission.setStatus(ShopSellerMonthlyCommissionStatus.UNPAID.toString());
                        monthlyCommission.setCreatedAt(now);
                    }
                    else {
                        // Stored totals are strings, so they are parsed back into BigDecimal for
                        // the arithmetic.
                        totalCommission = new BigDecimal(monthlyCommission.getTotalCommission());
                    }

                    // The balance is looked up by user and currency only, not by shop, so
                    // commissions from several shops add into one balance row.
                    List<UserBalance> userBalances = em.createQuery("""
                        SELECT e FROM UserBalance e 
                        WHERE e.userId = ?0
                            AND e.currencyId = ?1""")
                        .setParameter(0, userId)
                        .setParameter(1, currencyId)
                        .setMaxResults(1)
                        .getResultList();
                    UserBalance userBalance = EzyLists.first(userBalances);

                    BigDecimal totalUserBalance = BigDecimal.ZERO;
                    // A missing balance starts from zero, with user type 'ezy_users'.
                    if (userBalance == null) {
                        userBalance = new UserBalance();
                        userBalance.setUserType("ezy_users");
                        userBalance.setUserId(userId);
                        userBalance.setCurrencyId(currencyId);
                        userBalance.setCreatedAt(now);
                    }
                    else {
                        totalUserBalance = new BigDecimal(userBalance.getBalance());
                    }

                    // PAID adds the commission to the month total and to the balance, and REJECTED
                    // subtracts it. For example, a total of 100 followed by a REJECTED event of 30
                    // leaves 70, and the history records a change of -30.
                    BigDecimal changeAmount;
                    if (OrderStatus.PAID.equalsValue(orderStatus)) {
                        changeAmount = commissionAmount;
                        totalCommission = totalCommission.add(commissionAmount);
                        totalUserBalance = totalUserBalance.add(commissionAmount);
                    }
                    else {
                        changeAmount = commissionAmount.negate();
                        totalCommission = totalCommission.subtract(commissionAmount);
                        totalUserBalance = totalUserBalance.subtract(commissionAmount);
                    }
                    String formatedTotalCommission = DecimalPrices.formatPrice(totalCommission, PRICE_FORMAT);
                    monthlyCommission.setTotalCommission(formatedTotalCommission);
                    monthlyCommission.setUpdatedAt(now);
                    // merge inserts a new bucket or updates the existing one within the open
                    // transaction.
                    em.merge(monthlyCommission);

                    String formatedTotalUserBalance = DecimalPrices.formatPrice(totalUserBalance, PRICE_FORMAT);
                    userBalance.setBalance(formatedTotalUserBalance);
                    userBalance.setUpdatedAt(now);
                    // The managed instance returned by merge is kept, and the history row below
                    // reads the balance id from it.
                    userBalance = em.merge(userBalance);

                    // Records the signed change and the balance that remains after it.
                    UserBalanceHistory userBalanceHistory = new UserBalanceHistory();
                    userBalanceHistory.setUserBalanceId(userBalance.getId());
                    userBalanceHistory.setChangeAmount(DecimalPrices.formatPrice(changeAmount, PRICE_FORMAT));
                    userBalanceHistory.setRemainingBalance(formatedTotalUserBalance);
                    userBalanceHistory.setNotes("method_call: updateSellerMonthlyCommission");
                    userBalanceHistory.setCreatedAt(now);
                    em.merge(userBalanceHistory);
                }
                // The commit runs even when the event was ignored, in which case the transaction
                // simply ends with no writes.
                tx.commit();
            }
            catch (Exception e) {
                // Any failure undoes every write made above, and the exception is passed on to the
                // caller.
                tx.rollback();
                throw e;
            }
        }
        finally {
            em.close();
        }
    }

    /**
     * Moves a monthly bucket to currentStatus. Entering PAID subtracts the month's total from the
     * balance: for example, a balance of 250 with a total of 100 becomes 150. Leaving PAID adds
     * the total back. A missing bucket or an unchanged status writes nothing.
     */
    public void updateSellerMonthlyCommissionStatus(
        long shopId,
        long userId,
        int year,
        int month,
        long currencyId,
        String currentStatus,
        LocalDateTime now) {

        EntityManager em = databaseContext.createEntityManager();
        try {
            EntityTransaction tx = em.getTransaction();
            tx.begin();
            try {

                List<ShopSellerMonthlyCommission> monthlyCommissions = em.createQuery("""
                    SELECT e FROM ShopSellerMonthlyCommission e 
                    WHERE e.shopId = ?0
                        AND e.userId = ?1
                        AND e.year = ?2
                        AND e.month = ?3
                        AND e.currencyId = ?4
                    """
                )
                    .setParameter(0, shopId)
                    .setParameter(1, userId)
                    .setParameter(2, year)
                    .setParameter(3, month)
                    .setParameter(4, currencyId)
                    .setMaxResults(1)
                    .getResultList();
                ShopSellerMonthlyCommission monthlyCommission = EzyLists.first(monthlyCommissions);

                if (monthlyCommission != null) {
                    String preStatus = monthlyCommission.getStatus();
                    // An equal status is a no-op, so repeating the same call does not move the
                    // balance twice.
                    if (!preStatus.equals(currentStatus)) {
                        monthlyCommission.setStatus(currentStatus);
                        monthlyCommission.setUpdatedAt(now);
                        em.merge(monthlyCommission);

                        BigDecimal totalCommission = new BigDecimal(monthlyCommission.getTotalCommission());
                        BigDecimal changeAmount = null;

                        // changeAmount stays null for a move between two non-PAID statuses, and
                        // then only the status change is saved.
                        if (ShopSellerMonthlyCommissionStatus.PAID.equalsValue(currentStatus)) {
                            changeAmount = totalCommission.negate();
                        } else if (ShopSellerMonthlyCommissionStatus.PAID.equalsValue(preStatus)) {
                            changeAmount = totalCommission;
                        }

                        if (changeAmount != null) {
                            List<UserBalance> userBalances = em.createQuery("""
                                SELECT e FROM UserBalance e 
                                WHERE e.userId = ?0
                                    AND e.currencyId = ?1""")
                                .setParameter(0, userId)
                                .setParameter(1, currencyId)
                                .setMaxResults(1)
                                .getResultList();
                            UserBalance userBalance = EzyLists.first(userBalances);

                            // Uses the same get-or-create logic for the balance as
                            // updateSellerMonthlyCommission.
                            BigDecimal totalUserBalance = BigDecimal.ZERO;
                            if (userBalance == null) {
                                userBalance = new UserBalance();
                                userBalance.setUserType("ezy_users");
                                userBalance.setUserId(userId);
                                userBalance.setCurrencyId(currencyId);
                                userBalance.setCreatedAt(now);
                            } else {
                                totalUserBalance = new BigDecimal(userBalance.getBalance());
                            }

                            // changeAmount already carries its sign, so a single add covers both
                            // directions.
                            totalUserBalance = totalUserBalance.add(changeAmount);
                            String formatedTotalUserBalance = DecimalPrices.formatPrice(totalUserBalance, PRICE_FORMAT);
                            userBalance.setBalance(formatedTotalUserBalance);
                            userBalance.setUpdatedAt(now);
                            // The history row below takes the balance id from the merged instance.
                            userBalance = em.merge(userBalance);

                            UserBalanceHistory userBalanceHistory = new UserBalanceHistory();
                            userBalanceHistory.setUserBalanceId(userBalance.getId());
                            userBalanceHistory.setChangeAmount(DecimalPrices.formatPrice(changeAmount, PRICE_FORMAT));
                            userBalanceHistory.setRemainingBalance(formatedTotalUserBalance);
                            userBalanceHistory.setNotes("method_call: updateSellerMonthlyCommissionStatus");
                            userBalanceHistory.setCreatedAt(now);
                            em.merge(userBalanceHistory);
                        }
                    }
                }
                tx.commit();
            }
            catch (Exception e) {
                tx.rollback();
                throw e;
            }
        }
        finally {
            em.close();
        }
    }

    /**
     * Tells the base repository which entity class it manages.
     */
    @Override
    protected Class<ShopSellerMonthlyCommission> getEntityType() {
        return ShopSellerMonthlyCommission.class;
    }
}
