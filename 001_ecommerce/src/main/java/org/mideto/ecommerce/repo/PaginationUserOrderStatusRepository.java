/*
 * Paginates UserOrderStatus rows through the shared pagination repository; unlike its Long-keyed
 * siblings, its id type is the composite UserOrderStatusId, and getEntityType returns the entity
 * class that erased generics cannot expose at runtime.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.pagination.UserOrderStatusFilter;
import org.mideto.ecommerce.pagination.UserOrderStatusPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationUserOrderStatusRepository extends CommonPaginationRepository<
    UserOrderStatusFilter,
    UserOrderStatusPaginationParameter,
    UserOrderStatusId,
    UserOrderStatus> {

    @Override
    protected Class<UserOrderStatus> getEntityType() {
        return UserOrderStatus.class;
    }
}
