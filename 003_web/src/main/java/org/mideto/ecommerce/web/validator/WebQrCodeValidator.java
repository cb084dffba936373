/*
 * Registers the base QR code validator unchanged as a web singleton.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.QrCodeValidator;

@EzySingleton
public class WebQrCodeValidator extends QrCodeValidator {
}
