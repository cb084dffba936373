/*
 * Pages UserBalance records keyed by Long and converts them into UserBalanceModel objects. The
 * repository and parameter converter are handed to the common pagination base class. This subclass
 * overrides only the conversion step and the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.model.UserBalanceModel;
import org.mideto.ecommerce.pagination.IdDescUserBalancePaginationParameter;
import org.mideto.ecommerce.pagination.UserBalanceFilter;
import org.mideto.ecommerce.pagination.UserBalancePaginationParameter;
import org.mideto.ecommerce.pagination.UserBalancePaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationUserBalanceRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationUserBalanceService extends CommonPaginationService<
    UserBalanceModel,
    UserBalanceFilter,
    UserBalancePaginationParameter,
    Long,
    UserBalance
> {
    /**
     * Used solely inside convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationUserBalanceService(
        PaginationUserBalanceRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        UserBalancePaginationParameterConverter paginationParameterConverter
    ) {
        // The superclass receives the balance repository and parameter converter; this class
        // stores neither of them.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Conversion is entirely the converter's UserBalance overload; what happens with a null entity
     * depends on that converter.
     */
    @Override
    protected UserBalanceModel convertEntity(UserBalance entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns a new IdDescUserBalancePaginationParameter on each call rather than a shared
     * instance.
     */
    @Override
    protected UserBalancePaginationParameter defaultPaginationParameter() {
        return new IdDescUserBalancePaginationParameter();
    }
}
