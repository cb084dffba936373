/*
 * Binds the inherited activated-districts-by-province handler to the admin district service and
 * registers it as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.event.FetchActivatedDistrictsByProvinceIdEventHandler;

@EzySingleton
public class AdminFetchActivatedDistrictsByProvinceIdEventHandler extends FetchActivatedDistrictsByProvinceIdEventHandler {

    /**
     * The parent receives the admin service unchanged.
     */
    public AdminFetchActivatedDistrictsByProvinceIdEventHandler(AdminDistrictService districtService) {
        super(districtService);
    }
}
