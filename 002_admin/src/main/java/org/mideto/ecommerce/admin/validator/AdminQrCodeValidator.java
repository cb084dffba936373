/*
 * Exposes the inherited QrCodeValidator unchanged as an admin singleton bean.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.QrCodeValidator;

@EzySingleton
public class AdminQrCodeValidator extends QrCodeValidator {}
