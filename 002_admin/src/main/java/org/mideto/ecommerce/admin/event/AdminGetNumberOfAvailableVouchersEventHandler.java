/*
 * Answers an input-free event with the voucher service's count of available vouchers.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminVoucherService;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfAvailableVouchersEventHandler implements
    EventHandler<Void, Long> {
    private final AdminVoucherService voucherService;

    @Override
    public Long handleEventData(Void value) {
        // What counts as available is decided by the voucher service, not here.
        return voucherService.countAvailableVoucher();
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_AVAILABLE_VOUCHERS";
    }
}
