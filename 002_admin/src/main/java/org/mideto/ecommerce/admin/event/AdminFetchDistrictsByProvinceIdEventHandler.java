/*
 * Binds the inherited districts-by-province handler to the admin district service and registers it
 * as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.event.FetchDistrictsByProvinceIdEventHandler;

@EzySingleton
public class AdminFetchDistrictsByProvinceIdEventHandler extends FetchDistrictsByProvinceIdEventHandler {

    /**
     * The service goes straight to the parent.
     */
    public AdminFetchDistrictsByProvinceIdEventHandler(AdminDistrictService districtService) {
        super(districtService);
    }
}
