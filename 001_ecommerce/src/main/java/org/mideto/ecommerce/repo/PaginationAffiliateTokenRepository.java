/*
 * Binds the shared pagination base to affiliate tokens with Long ids, using the matching filter
 * and pagination-parameter types; the entity class comes from getEntityType.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.pagination.AffiliateTokenFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationAffiliateTokenRepository
    extends CommonPaginationRepository<
        AffiliateTokenFilter,
        AffiliateTokenPaginationParameter,
        Long,
        AffiliateToken> {

    @Override
    protected Class<AffiliateToken> getEntityType() {
        return AffiliateToken.class;
    }
}
