/*
 * Gives the admin module paged access to affiliate token targets. It hands the shared pagination
 * service the admin repository, the entity-to-model converter and the target-specific pagination
 * parameter converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminAffiliateTokenTargetPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationAffiliateTokenTargetRepository;
import org.mideto.ecommerce.service.PaginationAffiliateTokenTargetService;

@Service
public class AdminPaginationAffiliateTokenTargetService
    extends PaginationAffiliateTokenTargetService {

    public AdminPaginationAffiliateTokenTargetService(
        AdminPaginationAffiliateTokenTargetRepository repository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminAffiliateTokenTargetPaginationParameterConverter paginationParameterConverter
    ) {
        // Same order as the other paginated admin services: repository, entity converter, then
        // parameter converter.
        super(
            repository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
