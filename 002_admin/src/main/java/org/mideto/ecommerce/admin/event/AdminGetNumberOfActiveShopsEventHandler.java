/*
 * Answers an input-free event with the count of shops whose status is ACTIVATED.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfActiveShopsEventHandler implements EventHandler<Void, Long> {

    private final AdminShopService shopService;

    @Override
    public Long handleEventData(Void value) {
        // The shop service expects the status as a string, so the enum is converted with toString.
        return shopService.countShopsByStatus(ShopStatus.ACTIVATED.toString());
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_ACTIVE_SHOPS";
    }

}
