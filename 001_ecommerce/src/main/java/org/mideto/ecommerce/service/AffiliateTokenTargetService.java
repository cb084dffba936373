/*
 * Stores and removes the targets an affiliate token applies to, each naming a token together with
 * a user, a product and a product category. It also lists the targets the repository reports as
 * valid for given sets of users, products and categories.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenTargetModel;
import org.mideto.ecommerce.repo.AffiliateTokenTargetRepository;

@AllArgsConstructor
public class AffiliateTokenTargetService {

    private final AffiliateTokenTargetRepository
        affiliateTokenTargetRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveAffiliateTokenTarget(
        SaveAffiliateTokenTargetModel model
    ) {
        // Looks for a row matching all four fields first; an existing match is left untouched.
        // Repeated saves of the same combination therefore store it only once through this method.
        AffiliateTokenTarget entity =
            affiliateTokenTargetRepository.findByAllFields(
                model.getAffiliateTokenId(),
                model.getForUserId(),
                model.getForProductId(),
                model.getForProductCategoryId()
            );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
            affiliateTokenTargetRepository.save(entity);
        }
    }

    public void deleteAffiliateTokenTargetById(long id) {
        affiliateTokenTargetRepository.delete(id);
    }

    public void deleteAffiliateTokenTargetsByAffiliateTokenId(
        long affiliateTokenId
    ) {
        // Removes the targets by token id in one repository call rather than one by one.
        affiliateTokenTargetRepository
            .deleteByAffiliateTokenId(affiliateTokenId);
    }

    public List<AffiliateTokenTargetModel> getValidAffiliateTokenTargets(
        long affiliateTokenId,
        Collection<Long> forUserIds,
        Collection<Long> forProductIds,
        Collection<Long> forProductCategoryIds
    ) {
        // The four arguments go to the repository unchanged and each returned entity becomes a
        // model; empty collections are not short-circuited here.
        return EzyLists.newArrayList(
            affiliateTokenTargetRepository.findValidTargets(
                affiliateTokenId,
                forUserIds,
                forProductIds,
                forProductCategoryIds
            ),
            entityToModelConverter::toModel
        );
    }
}
