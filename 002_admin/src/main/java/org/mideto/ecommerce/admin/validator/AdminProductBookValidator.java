/*
 * Exposes the shared ProductBookValidator, which takes no constructor dependencies, as an admin
 * singleton bean.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductBookValidator;

@EzySingleton
public class AdminProductBookValidator extends ProductBookValidator {}
