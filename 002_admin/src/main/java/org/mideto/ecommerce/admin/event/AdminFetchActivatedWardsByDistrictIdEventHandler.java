/*
 * Binds the inherited activated-wards-by-district handler to the admin ward service and registers
 * it as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.event.FetchActivatedWardsByDistrictIdEventHandler;

@EzySingleton
public class AdminFetchActivatedWardsByDistrictIdEventHandler extends FetchActivatedWardsByDistrictIdEventHandler {

    /**
     * The service goes straight to the parent.
     */
    public AdminFetchActivatedWardsByDistrictIdEventHandler(AdminWardService wardService) {
        super(wardService);
    }
}
