/*
 * Admin-side @Service bean over ShopAgencyMemberService that adds no logic. It supplies two admin
 * repositories, a plain one and a transactional one, plus the admin model-to-entity converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopAgencyMemberRepository;
import org.mideto.ecommerce.admin.repo.AdminShopAgencyMemberTransactionalRepository;
import org.mideto.ecommerce.service.ShopAgencyMemberService;

@Service
public class AdminShopAgencyMemberService extends ShopAgencyMemberService {

    public AdminShopAgencyMemberService(
        AdminShopAgencyMemberRepository agencyMemberRepository,
        AdminShopAgencyMemberTransactionalRepository agencyMemberTransactionalRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The plain repository precedes the transactional one, following the base constructor's
        // parameter list. No entity-to-model converter is passed to this base class.
        super(
            agencyMemberRepository,
            agencyMemberTransactionalRepository,
            modelToEntityConverter
        );
    }
}
