/*
 * Pages affiliate tokens through the shared CommonPaginationService. The constructor hands the
 * repository and the parameter converter to the base class. This subclass supplies the conversion
 * from entity to model and the parameter used when the base class asks for a default.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.pagination.AffiliateTokenFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenPaginationParameter;
import org.mideto.ecommerce.pagination.AffiliateTokenPaginationParameterConverter;
import org.mideto.ecommerce.pagination.IdDescAffiliateTokenPaginationParameter;
import org.mideto.ecommerce.repo.PaginationAffiliateTokenRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationAffiliateTokenService extends CommonPaginationService<
    AffiliateTokenModel,
    AffiliateTokenFilter,
    AffiliateTokenPaginationParameter,
    Long,
    AffiliateToken> {

    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationAffiliateTokenService(
        PaginationAffiliateTokenRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        AffiliateTokenPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Each AffiliateToken row is converted to its model through the shared entity-to-model
     * converter.
     */
    @Override
    protected AffiliateTokenModel convertEntity(AffiliateToken input) {
        return entityToModelConverter.toModel(input);
    }

    /**
     * Returns a new IdDescAffiliateTokenPaginationParameter on each call.
     */
    @Override
    protected AffiliateTokenPaginationParameter defaultPaginationParameter() {
        return new IdDescAffiliateTokenPaginationParameter();
    }
}
