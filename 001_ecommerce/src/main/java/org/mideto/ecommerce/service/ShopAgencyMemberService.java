/*
 * Adds and deletes shop agency members. Adding converts the save model to an entity and hands the
 * existence check to a transactional repository. Deletes go straight to the plain repository, and
 * the bulk delete returns early on an empty id list.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.Collection;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.model.SaveShopAgencyMemberModel;
import org.mideto.ecommerce.repo.ShopAgencyMemberRepository;
import org.mideto.ecommerce.repo.ShopAgencyMemberTransactionalRepository;

@AllArgsConstructor
public class ShopAgencyMemberService {

    private final ShopAgencyMemberRepository agencyMemberRepository;
    private final ShopAgencyMemberTransactionalRepository
        agencyMemberTransactionalRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void addAgencyMemberIfNotExists(SaveShopAgencyMemberModel model) {
        // The check-and-insert happens inside the transactional repository, not here.
        agencyMemberTransactionalRepository.addAgencyMemberIfNotExists(
            modelToEntityConverter.toEntity(model)
        );
    }

    public void deleteAgencyMembersById(long agencyMemberId) {
        agencyMemberRepository.delete(agencyMemberId);
    }

    public void deleteAgencyMembersByAgencyId(long agencyId) {
        agencyMemberRepository.deleteByAgencyId(agencyId);
    }

    public void deleteAgencyMembersByAgencyIds(Collection<Long> agencyIds) {
        // Avoids an IN query with an empty list.
        if (agencyIds.isEmpty()) {
            return;
        }
        agencyMemberRepository.deleteByAgencyIdIn(agencyIds);
    }
}
