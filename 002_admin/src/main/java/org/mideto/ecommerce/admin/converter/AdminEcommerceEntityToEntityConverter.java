/*
 * Exposes the inherited delivery order id converter as an admin singleton bean, unchanged.
 */
package org.mideto.ecommerce.admin.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.EcommerceEntityToEntityConverter;

@EzySingleton
public class AdminEcommerceEntityToEntityConverter extends EcommerceEntityToEntityConverter {
}
