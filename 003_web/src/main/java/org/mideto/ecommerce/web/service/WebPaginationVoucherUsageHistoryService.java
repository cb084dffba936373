/*
 * Exposes paginated voucher-usage-history lookups to the web layer. It passes the web repository,
 * the entity-to-model converter and the voucher-usage-history pagination parameter converter to
 * PaginationVoucherUsageHistoryService, which does the paging.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationVoucherUsageHistoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebVoucherUsageHistoryPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationVoucherUsageHistoryRepository;

/**
 * The ezyhttp container builds this class and supplies each constructor argument; the subclass
 * only fixes which repository and converters the parent uses.
 */
@Service
public class WebPaginationVoucherUsageHistoryService
    extends PaginationVoucherUsageHistoryService {

    public WebPaginationVoucherUsageHistoryService(
        WebPaginationVoucherUsageHistoryRepository repository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebVoucherUsageHistoryPaginationParameterConverter
            paginationParameterConverter
    ) {
        super(repository, entityToModelConverter, paginationParameterConverter);
    }

}
