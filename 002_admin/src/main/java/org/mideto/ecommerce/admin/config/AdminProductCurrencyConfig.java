/*
 * Seeds product currencies once and makes sure a default currency is set. On the first run,
 * currencies are loaded from ecommerce/currencies.properties, guarded by a boolean setting. After
 * that, if no default currency id is stored, the USD currency becomes the default.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;
import com.tvd12.properties.file.reader.FileReader;

import java.util.Properties;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.admin.service.AdminSettingService;

/**
 * Runs with the smallest possible priority value among the after-configurations.
 */
@EzyConfigurationAfter(priority = Integer.MIN_VALUE)
@AllArgsConstructor
public class AdminProductCurrencyConfig implements EzyBeanConfig {

    private final FileReader propertiesFileReader;
    private final AdminSettingService settingService;
    private final AdminEcommerceSettingService ecommerceSettingService;
    private final AdminProductCurrencyService productCurrencyService;

    @Override
    public void config() {
        boolean stored = settingService.getBooleanValue(
            "ecommerce_default_currencies_stored"
        );
        if (!stored) {
            Properties properties =
                propertiesFileReader.read("ecommerce/currencies.properties");
            productCurrencyService.saveCurrenciesFromProperties(properties);
            // The flag is set only after the currencies are saved, so if saving throws, the next
            // start tries again.
            settingService.setBooleanValue(
                "ecommerce_default_currencies_stored",
                true
            );
        }
        long defaultCurrencyId =
            ecommerceSettingService.getDefaultCurrencyId();
        // An id of zero or less means no default is stored. This check runs on every start, not
        // only right after seeding.
        if (defaultCurrencyId <= 0) {
            ProductCurrencyModel defaultCurrency =
                productCurrencyService.getCurrencyByIsoCode("USD");
            ecommerceSettingService.setDefaultCurrencyId(
                defaultCurrency.getId()
            );
        }
    }
}
