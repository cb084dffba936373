/*
 * Records affiliate token usage and reports how often a token has been used, in total and per
 * user. Recording goes through a transactional repository that receives the current clock time.
 * The read methods look up the total row by token id and the per-user row by a composite id of
 * token and user.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.entity.AffiliateTokenUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsageId;
import org.mideto.ecommerce.model.AddAffiliateTokenUsageModel;
import org.mideto.ecommerce.repo.AffiliateTokenUsageRepository;
import org.mideto.ecommerce.repo.AffiliateTokenUsageTransactionalRepository;
import org.mideto.ecommerce.repo.AffiliateTokenUserUsageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class AffiliateTokenUsageService {

    private final ClockProxy clock;
    private final AffiliateTokenUsageRepository affiliateTokenUsageRepository;
    private final AffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository;
    private final AffiliateTokenUsageTransactionalRepository
        affiliateTokenUsageTransactionalRepository;

    public void addAffiliateTokenUsageIfAvailable(
        AddAffiliateTokenUsageModel model
    ) {
        long quantity = model.getQuantity();
        // A quantity of zero or below is raised to 1, so a request with quantity 0 or -3 is
        // recorded as one use.
        if (quantity <= 0) {
            quantity = 1;
        }
        // Whether the usage is stored is decided inside the transactional repository; this method
        // passes the order, discount and time through without checking them.
        affiliateTokenUsageTransactionalRepository
            .addAffiliateTokenUsageIfAvailable(
                model.getAffiliateTokenId(),
                model.getAffiliateToken(),
                model.getUserId(),
                model.getOrderId(),
                quantity,
                model.getDiscountAmount(),
                clock.nowDateTime()
            );
    }

    public long getLatestUsedQuantityByAffiliateTokenId(
        long affiliateTokenId
    ) {
        AffiliateTokenUsage entity = affiliateTokenUsageRepository
            .findById(affiliateTokenId);
        // A token with no usage row reports 0 rather than null, and the per-user lookup below does
        // the same.
        return entity == null ? 0L : entity.getUsedQuantity();
    }

    public long getLatestUsedQuantityByAffiliateTokenIdAndUserId(
        long affiliateTokenId,
        long userId
    ) {
        AffiliateTokenUserUsageId id =
            new AffiliateTokenUserUsageId(
                affiliateTokenId,
                userId
            );
        AffiliateTokenUserUsage entity =
            affiliateTokenUserUsageRepository.findById(id);
        return entity == null ? 0L : entity.getUsedQuantity();
    }
}
