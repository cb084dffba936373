/*
 * Answers an input-free event with the number of payment service settings whose status is
 * ACTIVATED.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfActivePaymentServicesEventHandler
        implements EventHandler<Void, Long> {

    private final AdminPaymentServiceSettingService
            paymentServiceSettingService;

    @Override
    public Long handleEventData(Void value) {
        // The status is fixed here, so other statuses are never counted.
        return paymentServiceSettingService
                .countPaymentServiceSettingsByStatus(
                        PaymentServiceSettingStatus.ACTIVATED
                );
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_ACTIVE_PAYMENT_SERVICES";
    }
}
