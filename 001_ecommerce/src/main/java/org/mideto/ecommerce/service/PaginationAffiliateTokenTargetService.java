/*
 * Pages affiliate token targets through the shared CommonPaginationService, in the same shape as
 * the affiliate token pagination service. The constructor passes the target repository and the
 * target parameter converter to the base class. This subclass fills in the hook that turns each
 * entity into a model and the hook that gives the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetPaginationParameter;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetPaginationParameterConverter;
import org.mideto.ecommerce.pagination.IdDescAffiliateTokenTargetPaginationParameter;
import org.mideto.ecommerce.repo.PaginationAffiliateTokenTargetRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationAffiliateTokenTargetService extends CommonPaginationService<
    AffiliateTokenTargetModel,
    AffiliateTokenTargetFilter,
    AffiliateTokenTargetPaginationParameter,
    Long,
    AffiliateTokenTarget> {

    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationAffiliateTokenTargetService(
        PaginationAffiliateTokenTargetRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        AffiliateTokenTargetPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Each AffiliateTokenTarget row is converted to its model through the shared entity-to-model
     * converter.
     */
    @Override
    protected AffiliateTokenTargetModel convertEntity(AffiliateTokenTarget input) {
        return entityToModelConverter.toModel(input);
    }

    /**
     * Returns a new IdDescAffiliateTokenTargetPaginationParameter on each call, so no parameter
     * state is shared between calls.
     */
    @Override
    protected AffiliateTokenTargetPaginationParameter defaultPaginationParameter() {
        return new IdDescAffiliateTokenTargetPaginationParameter();
    }
}
