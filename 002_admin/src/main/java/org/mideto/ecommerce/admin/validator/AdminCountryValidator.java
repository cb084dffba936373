/*
 * Registers the shared CountryValidator as an admin singleton bean. Unlike most admin validators,
 * it asks for the base CountryService, ProvinceService, DistrictService and WardService types, so
 * the container injects whichever beans match those types.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.WardService;
import org.mideto.ecommerce.validator.CountryValidator;

@EzySingleton
public class AdminCountryValidator extends CountryValidator {

    public AdminCountryValidator(
        CountryService countryService,
        ProvinceService provinceService,
        DistrictService districtService,
        WardService wardService
    ) {
        super(countryService, provinceService, districtService, wardService);
    }
}
