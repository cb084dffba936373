/*
 * Adds a presence check for shop branch ids to the base shop branch validator and registers the
 * result as a web EzyFox singleton built on the core ShopBranchService.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collections;
import java.util.Set;

import org.mideto.ecommerce.service.ShopBranchService;
import org.mideto.ecommerce.validator.ShopBranchValidator;

@EzySingleton
public class WebShopBranchValidator extends ShopBranchValidator {

    public WebShopBranchValidator(ShopBranchService branchService) {
        super(branchService);
    }

    /**
     * Only null is rejected, under the required key; an empty set passes, and the ids are not
     * checked here.
     */
    public void validateRequiredShopBranchIds(Set<Long> shopBranchIds) {
        if (shopBranchIds == null) {
            throw new HttpBadRequestException(
                Collections.singletonMap(
                    "shopBranchIds",
                    "required"
                )
            );
        }
    }
}
