/*
 * Hands PaginationShopAgencyMemberService its admin collaborators: the shop-agency-member
 * repository, the shared admin entity-to-model converter and the shop-agency-member pagination
 * parameter converter. The class adds nothing else, so paging over agency members is entirely the
 * base class's logic.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminShopAgencyMemberPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationShopAgencyMemberRepository;
import org.mideto.ecommerce.service.PaginationShopAgencyMemberService;

/**
 * The ezyhttp Service annotation makes this a container-managed bean, and the container provides
 * the three dependencies when it builds the bean.
 */
@Service
public class AdminPaginationShopAgencyMemberService
    extends PaginationShopAgencyMemberService {

    public AdminPaginationShopAgencyMemberService(
        AdminPaginationShopAgencyMemberRepository paginationShopAgencyMemberRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminShopAgencyMemberPaginationParameterConverter paginationParameterConverter) {
        // All three injected objects are forwarded unchanged; the base class owns them after
        // construction.
        super(
            paginationShopAgencyMemberRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
