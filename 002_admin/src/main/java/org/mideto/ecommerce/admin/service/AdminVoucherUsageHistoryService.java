/*
 * Exposes voucher usage history to the admin module by handing the admin history repository and
 * entity-to-model converter to the shared VoucherUsageHistoryService.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminVoucherUsageHistoryRepository;
import org.mideto.ecommerce.service.VoucherUsageHistoryService;

@Service
public class AdminVoucherUsageHistoryService extends VoucherUsageHistoryService {

    public AdminVoucherUsageHistoryService(
        AdminVoucherUsageHistoryRepository voucherUsageHistoryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(voucherUsageHistoryRepository, entityToModelConverter);
    }
}
