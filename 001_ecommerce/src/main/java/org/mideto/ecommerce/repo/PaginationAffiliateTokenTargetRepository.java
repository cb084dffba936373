/*
 * Specializes the common pagination repository for affiliate token targets keyed by Long, pairing
 * it with their filter and parameter types and reporting the entity class through getEntityType.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetFilter;
import org.mideto.ecommerce.pagination.AffiliateTokenTargetPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationAffiliateTokenTargetRepository
    extends CommonPaginationRepository<
        AffiliateTokenTargetFilter,
        AffiliateTokenTargetPaginationParameter,
        Long,
        AffiliateTokenTarget> {
    @Override
    protected Class<AffiliateTokenTarget> getEntityType() {
        return AffiliateTokenTarget.class;
    }
}
