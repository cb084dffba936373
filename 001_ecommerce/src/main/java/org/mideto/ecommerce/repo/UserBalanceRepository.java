/*
 * Declares balance lookups keyed by user type, user id and currency, with queries derived from the
 * method names.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.UserBalance;

public interface UserBalanceRepository
    extends EzyDatabaseRepository<Long, UserBalance> {

    UserBalance findByUserTypeAndUserIdAndCurrencyId(
        String type,
        long userId,
        long currencyId
    );

    /**
     * Batch form of the lookup above, fetching the balances of many users of one type in one
     * currency.
     */
    List<UserBalance> findByUserTypeAndUserIdInAndCurrencyId(
        String userType,
        Collection<Long> userIds,
        long currencyId
    );
}
