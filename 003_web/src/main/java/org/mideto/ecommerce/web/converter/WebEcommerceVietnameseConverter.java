/*
 * Registers EcommerceVietnameseConverter unchanged as an ezyfox singleton bean in the web module.
 */
package org.mideto.ecommerce.web.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.EcommerceVietnameseConverter;

@EzySingleton
public class WebEcommerceVietnameseConverter extends EcommerceVietnameseConverter {
}
