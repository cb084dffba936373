/*
 * Registers the base affiliate token validator as a single EzyFox bean for the web layer, giving
 * its constructor the web affiliate token service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.validator.AffiliateTokenValidator;
import org.mideto.ecommerce.web.service.WebAffiliateTokenService;

@EzySingleton
public class WebAffiliateTokenValidator extends AffiliateTokenValidator {

    public WebAffiliateTokenValidator(WebAffiliateTokenService affiliateTokenService) {
        super(affiliateTokenService);
    }
}
