/*
 * Paginates UserBalance records through the shared pagination repository, typed by the UserBalance
 * filter and page parameter with Long ids; getEntityType returns the entity class, which erased
 * generics do not expose at runtime.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.pagination.UserBalanceFilter;
import org.mideto.ecommerce.pagination.UserBalancePaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationUserBalanceRepository extends
        CommonPaginationRepository<
            UserBalanceFilter,
            UserBalancePaginationParameter,
            Long,
            UserBalance> {

    @Override
    protected Class<UserBalance> getEntityType() {
        return UserBalance.class;
    }
}
