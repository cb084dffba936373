/*
 * Binds the inherited activated-provinces-by-country handler to the admin province service and
 * registers it as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.event.FetchActivatedProvincesByCountryIdEventHandler;

@EzySingleton
public class AdminFetchActivatedProvincesByCountryIdEventHandler extends FetchActivatedProvincesByCountryIdEventHandler {

    /**
     * The parent receives the admin service unchanged.
     */
    public AdminFetchActivatedProvincesByCountryIdEventHandler(AdminProvinceService provinceService) {
        super(provinceService);
    }
}
