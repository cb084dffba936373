/*
 * Binds the inherited provinces-by-country handler to the admin province service and registers it
 * as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.event.FetchProvincesByCountryIdEventHandler;

@EzySingleton
public class AdminFetchProvincesByCountryIdEventHandler extends FetchProvincesByCountryIdEventHandler{

    /**
     * The service goes straight to the parent.
     */
    public AdminFetchProvincesByCountryIdEventHandler(AdminProvinceService provinceService) {
        super(provinceService);
    }
}
