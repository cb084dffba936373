/*
 * Pages UserOrderStatus records and returns UserOrderStatusModel objects. The common pagination
 * base class takes the repository and parameter converter. This subclass supplies the
 * entity-to-model mapping and a default pagination parameter, which is named after a last-updated
 * field instead of an id.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.model.UserOrderStatusModel;
import org.mideto.ecommerce.pagination.LastUpdatedAtDescUserIdDescUserOrderStatusPaginationParameter;
import org.mideto.ecommerce.pagination.UserOrderStatusFilter;
import org.mideto.ecommerce.pagination.UserOrderStatusPaginationParameter;
import org.mideto.ecommerce.pagination.UserOrderStatusPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationUserOrderStatusRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * The id type argument is UserOrderStatusId rather than Long, like SetProduct and ShopSeller but
 * unlike the other services here.
 */
public class PaginationUserOrderStatusService extends CommonPaginationService<
    UserOrderStatusModel,
    UserOrderStatusFilter,
    UserOrderStatusPaginationParameter,
    UserOrderStatusId,
    UserOrderStatus
> {
    /**
     * Referenced only from convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationUserOrderStatusService(
        PaginationUserOrderStatusRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        UserOrderStatusPaginationParameterConverter paginationParameterConverter
    ) {
        // Java requires this superclass call first, so the converter field is set afterwards.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * The converter's UserOrderStatus overload does all the mapping; this method adds nothing.
     */
    @Override
    protected UserOrderStatusModel convertEntity(UserOrderStatus entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * A new LastUpdatedAtDescUserIdDescUserOrderStatusPaginationParameter is built every time, so
     * the default is never shared between calls.
     */
    @Override
    protected UserOrderStatusPaginationParameter defaultPaginationParameter() {
        return new LastUpdatedAtDescUserIdDescUserOrderStatusPaginationParameter();
    }
}
