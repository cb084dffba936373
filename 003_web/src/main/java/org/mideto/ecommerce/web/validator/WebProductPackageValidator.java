/*
 * Registers the base product package validator as a web EzyFox singleton, supplying the web
 * product package service to its parent constructor.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.ProductPackageValidator;
import org.mideto.ecommerce.web.service.WebProductPackageService;

@EzySingleton
public class WebProductPackageValidator extends ProductPackageValidator {

    public WebProductPackageValidator(WebProductPackageService productPackageService) {
        super(productPackageService);
    }
}
