/*
 * Pages through banks by extending the shared pagination base, passing it the repository and
 * parameter converter. It adds only an entity-to-model mapping and a default ordering parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.Bank;

import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.pagination.IdDescBankPaginationParameter;
import org.mideto.ecommerce.pagination.BankFilter;
import org.mideto.ecommerce.pagination.BankPaginationParameter;
import org.mideto.ecommerce.pagination.BankPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationBankRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments bind model, filter, parameter type, a Long id and the Bank entity together.
 */
public class PaginationBankService extends CommonPaginationService<
    BankModel,
    BankFilter,
    BankPaginationParameter,
    Long,
    Bank
> {
    /**
     * Used only by convertEntity, assigned once after super runs.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationBankService(
        PaginationBankRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        BankPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected BankModel convertEntity(Bank entity) {
        // Maps each Bank entity through the shared converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected BankPaginationParameter defaultPaginationParameter() {
        // Returns a fresh parameter whose name indicates id-descending order.
        return new IdDescBankPaginationParameter();
    }
}
