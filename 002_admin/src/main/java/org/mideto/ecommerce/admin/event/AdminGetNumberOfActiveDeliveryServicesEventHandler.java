/*
 * Answers an input-free event with the number of delivery service settings whose status is
 * ACTIVATED.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfActiveDeliveryServicesEventHandler
    implements EventHandler<Void, Long> {

    private final AdminDeliveryServiceSettingService
        deliveryServiceSettingService;

    @Override
    public Long handleEventData(Void value) {
        // The status is fixed here, so other statuses are never counted.
        return deliveryServiceSettingService
            .countDeliveryServiceSettingsByStatus(
                DeliveryServiceSettingStatus.ACTIVATED
            );
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_ACTIVE_DELIVERY_SERVICES";
    }
}
