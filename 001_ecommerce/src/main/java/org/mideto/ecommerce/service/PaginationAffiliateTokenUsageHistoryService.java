/*
 * Serves paged affiliate token usage history by extending the shared pagination base class. The
 * constructor hands the repository and the pagination parameter converter to the base, and the
 * subclass fills in two hooks: one maps each fetched entity to its model, the other supplies the
 * default ordering parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ecommerce.pagination.IdDescAffiliateTokenUsageHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationAffiliateTokenUsageHistoryRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * The type arguments fix, in order, the model, filter, parameter type, the Long id type and the
 * entity; the id and entity must agree with the repository passed to super.
 */
public class PaginationAffiliateTokenUsageHistoryService extends CommonPaginationService<
    AffiliateTokenUsageHistoryModel,
    AffiliateTokenUsageHistoryFilter,
    AffiliateTokenUsageHistoryPaginationParameter,
    Long,
    AffiliateTokenUsageHistory
> {
    /**
     * Set once in the constructor and read only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationAffiliateTokenUsageHistoryService(
        PaginationAffiliateTokenUsageHistoryRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        AffiliateTokenUsageHistoryPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected AffiliateTokenUsageHistoryModel convertEntity(AffiliateTokenUsageHistory entity) {
        // Delegates to the converter's overload for this entity type, so the field-by-field
        // mapping lives in one shared place.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected AffiliateTokenUsageHistoryPaginationParameter defaultPaginationParameter() {
        // Builds a new parameter on each call, named for id-descending order, so no instance is
        // shared between calls.
        return new IdDescAffiliateTokenUsageHistoryPaginationParameter();
    }
}
