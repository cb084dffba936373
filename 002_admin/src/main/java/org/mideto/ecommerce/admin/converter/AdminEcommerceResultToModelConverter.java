/*
 * Exposes the inherited result-to-model converter as an admin singleton bean, unchanged.
 */
package org.mideto.ecommerce.admin.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;

@EzySingleton
public class AdminEcommerceResultToModelConverter
        extends EcommerceResultToModelConverter {
}
