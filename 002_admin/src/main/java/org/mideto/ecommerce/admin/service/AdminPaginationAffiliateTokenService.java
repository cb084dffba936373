/*
 * Serves paged affiliate token listings for the admin module. It combines the admin pagination
 * repository, the entity-to-model converter and the converter for affiliate-token pagination
 * parameters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminAffiliateTokenPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationAffiliateTokenRepository;
import org.mideto.ecommerce.service.PaginationAffiliateTokenService;

@Service
public class AdminPaginationAffiliateTokenService
    extends PaginationAffiliateTokenService {

    public AdminPaginationAffiliateTokenService(
        AdminPaginationAffiliateTokenRepository repository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminAffiliateTokenPaginationParameterConverter paginationParameterConverter
    ) {
        // Forwarded in the parent's order: repository, entity converter, then parameter converter.
        super(
            repository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
