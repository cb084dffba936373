package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.annotation.EzyPropertiesSources;

/**
 * Adds ecommerce/ecommerce.properties to the property sources the bean context loads.
 */
@EzyPropertiesSources({
    "ecommerce/ecommerce.properties"
})
public class AdminEcommerceConfig {
}
