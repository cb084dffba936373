/*
 * Binds the inherited address-text handler to the four admin location services and registers it as
 * a singleton bean.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.admin.service.AdminDistrictService;
import org.mideto.ecommerce.admin.service.AdminProvinceService;
import org.mideto.ecommerce.admin.service.AdminWardService;
import org.mideto.ecommerce.event.FetchAddressTextEventHandler;

@EzySingleton
public class AdminFetchAddressTextEventHandler extends FetchAddressTextEventHandler {

    /**
     * The services are passed in country, province, district, ward order, which must match the
     * parent constructor's parameter order.
     */
    public AdminFetchAddressTextEventHandler(
        AdminCountryService countryService,
        AdminProvinceService provinceService,
        AdminDistrictService districtService,
        AdminWardService wardService
    ) {
        super(countryService, provinceService, districtService, wardService);
    }
}
