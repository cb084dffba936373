/*
 * Registers the base product price validator unchanged as a web EzyFox singleton.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductPriceValidator;

@EzySingleton
public class WebProductPriceValidator extends ProductPriceValidator {
}
