/*
 * Answers an input-free event with the count of shop branches whose status is ACTIVATED.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfActiveShopBranchesEventHandler implements EventHandler<Void, Long> {

    private final AdminShopBranchService shopBranchService;

    @Override
    public Long handleEventData(Void value) {
        // The branch service takes the status enum directly, unlike the shop count.
        return shopBranchService.countShopBranchesByStatus(ShopBranchStatus.ACTIVATED);
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_ACTIVE_SHOP_BRANCHES";
    }

}
