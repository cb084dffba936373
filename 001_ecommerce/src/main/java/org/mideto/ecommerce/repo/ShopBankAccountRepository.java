/*
 * Reads a shop's bank accounts: by bank code, all accounts, the activated ones, the activated
 * account for one bank id, or the top activated account. The queries that sort use descending
 * displayOrder, and activation is matched against the literal 'ACTIVATED'.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.List;

import org.mideto.ecommerce.entity.ShopBankAccount;

public interface ShopBankAccountRepository
    extends EzyDatabaseRepository<Long, ShopBankAccount> {

    ShopBankAccount findByShopIdAndBankCode(
        long shopId,
        String bankCode
    );

    @EzyQuery(
        "SELECT e FROM ShopBankAccount e " +
            "WHERE e.shopId = ?0 " +
            "ORDER BY e.displayOrder DESC"
    )
    List<ShopBankAccount> findByShopIdOrderByDisplayOrderDesc(long shopId);

    @EzyQuery(
        "SELECT e FROM ShopBankAccount e " +
            "WHERE e.shopId = ?0 " +
            "AND e.status = 'ACTIVATED' " +
            "ORDER BY e.displayOrder DESC"
    )
    List<ShopBankAccount> findActivatedBankAccountsByShopId(long shopId);

    /**
     * Returns a single account even though several rows can match. The descending displayOrder
     * sort puts the highest-ordered activated account first.
     */
    @EzyQuery(
        "SELECT e FROM ShopBankAccount e " +
            "WHERE e.shopId = ?0 " +
            "AND e.bankId = ?1 " +
            "AND e.status = 'ACTIVATED' " +
            "ORDER BY e.displayOrder DESC"
    )
    ShopBankAccount findActivatedBankAccountByShopIdAndBankId(
        long shopId,
        long bankId
    );

    /**
     * Uses the same filter and order as the activated list above but reads one entity. With orders
     * 1, 5 and 3, the account with 5 sorts first.
     */
    @EzyQuery(
        "SELECT e FROM ShopBankAccount e " +
            "WHERE e.shopId = ?0 " +
            "AND e.status = 'ACTIVATED' " +
            "ORDER BY e.displayOrder DESC"
    )
    ShopBankAccount findTopActivatedBankAccountByShopIdOrderByDisplayOrderDesc(
        long shopId
    );
}
