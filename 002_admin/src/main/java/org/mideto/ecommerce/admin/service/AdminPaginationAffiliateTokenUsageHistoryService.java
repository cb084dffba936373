/*
 * Pages through affiliate token usage history for the admin module. The shared pagination service
 * does the work, using the admin history repository, the entity-to-model converter and the
 * usage-history pagination parameter converter passed in here.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminAffiliateTokenUsageHistoryPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationAffiliateTokenUsageHistoryRepository;
import org.mideto.ecommerce.service.PaginationAffiliateTokenUsageHistoryService;

@Service
public class AdminPaginationAffiliateTokenUsageHistoryService
    extends PaginationAffiliateTokenUsageHistoryService {

    public AdminPaginationAffiliateTokenUsageHistoryService(
        AdminPaginationAffiliateTokenUsageHistoryRepository repository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminAffiliateTokenUsageHistoryPaginationParameterConverter paginationParameterConverter
    ) {
        // Nothing is wrapped or transformed; each dependency goes to the parent as received.
        super(
            repository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
