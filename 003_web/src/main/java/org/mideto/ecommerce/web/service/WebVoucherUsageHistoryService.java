/*
 * Wires the shared voucher usage history service to the web history repository and the
 * entity-to-model converter, with nothing added.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.VoucherUsageHistoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebVoucherUsageHistoryRepository;

@Service
public class WebVoucherUsageHistoryService extends VoucherUsageHistoryService {

    /**
     * Unlike WebVoucherUsageService, it takes no clock and no transactional repository.
     */
    public WebVoucherUsageHistoryService(
        WebVoucherUsageHistoryRepository voucherUsageHistoryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(voucherUsageHistoryRepository, entityToModelConverter);
    }
}
