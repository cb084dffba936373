/*
 * Binds the inherited activated-countries event handler to the admin country service and registers
 * it as a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.event.FetchActivatedCountriesEventHandler;

@EzySingleton
public class AdminFetchActivatedCountriesEventHandler extends FetchActivatedCountriesEventHandler {
    /**
     * The injected service is handed straight to the parent.
     */
    public AdminFetchActivatedCountriesEventHandler(AdminCountryService countryService) {
        super(countryService);
    }
}
