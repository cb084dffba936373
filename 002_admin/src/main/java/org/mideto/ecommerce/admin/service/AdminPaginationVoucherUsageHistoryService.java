/*
 * Gives PaginationVoucherUsageHistoryService its admin parts: the voucher-usage-history
 * repository, the shared admin entity-to-model converter and the voucher-usage-history pagination
 * parameter converter. No behavior is overridden, so paging through voucher usage history is the
 * inherited logic running on admin data.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminVoucherUsageHistoryPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationVoucherUsageHistoryRepository;
import org.mideto.ecommerce.service.PaginationVoucherUsageHistoryService;

/**
 * The ezyhttp Service annotation registers this class as a container bean, and the container
 * supplies each constructor argument by type.
 */
@Service
public class AdminPaginationVoucherUsageHistoryService
    extends PaginationVoucherUsageHistoryService {

    public AdminPaginationVoucherUsageHistoryService(
        AdminPaginationVoucherUsageHistoryRepository paginationVoucherUsageHistoryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminVoucherUsageHistoryPaginationParameterConverter paginationParameterConverter) {
        // The repository and both converters are passed to the base constructor in its declared
        // order and are not stored here.
        super(
            paginationVoucherUsageHistoryRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
