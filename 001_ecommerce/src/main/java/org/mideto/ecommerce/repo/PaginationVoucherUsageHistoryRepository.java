/*
 * Paginates VoucherUsageHistory records through the shared pagination repository, typed by the
 * matching filter and page parameter with Long ids; getEntityType returns the concrete entity
 * class, which erased generics cannot reveal at runtime.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryFilter;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationVoucherUsageHistoryRepository
        extends CommonPaginationRepository<
            VoucherUsageHistoryFilter,
            VoucherUsageHistoryPaginationParameter,
            Long,
            VoucherUsageHistory> {

    @Override
    protected Class<VoucherUsageHistory> getEntityType() {
        return VoucherUsageHistory.class;
    }
}
