/*
 * Registers EcommerceResultToModelConverter, unchanged, as an ezyfox singleton bean for the web
 * module.
 */
package org.mideto.ecommerce.web.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;

@EzySingleton
public class WebEcommerceResultToModelConverter
        extends EcommerceResultToModelConverter {
}
