/*
 * Registers ecommerce/ecommerce.properties as a properties source for the ezyfox bean container.
 */
package org.mideto.ecommerce.web.config;

import com.tvd12.ezyfox.bean.annotation.EzyPropertiesSources;

@EzyPropertiesSources("ecommerce/ecommerce.properties")
public class WebEcommerceConfig {}
