/*
 * Returns address details for a set of shop branches whose ids come in a query parameter. The ids
 * are checked for presence, then for collection size, before WebShopBranchControllerService looks
 * them up.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.response.ShopBranchAddressResponse;
import org.mideto.ecommerce.web.controller.service.WebShopBranchControllerService;
import org.mideto.ecommerce.web.validator.WebShopBranchValidator;
import org.mideto.ezyplatform.web.validator.WebCommonValidator;

@Api
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiShopBranchController {

    @EzyAutoBind
    protected WebShopBranchControllerService shopBranchControllerService;
    @EzyAutoBind
    protected WebCommonValidator commonValidator;
    @EzyAutoBind
    protected WebShopBranchValidator shopBranchValidator;

    /**
     * The ids bind into a Set, so an id repeated in the query is counted and looked up once.
     */
    @DoGet("/shop-branch-addresses")
    public List<ShopBranchAddressResponse> shopBranchAddressesGet(
        @RequestParam("shopBranchIds") Set<Long> shopBranchIds
    ) {
        // Presence is checked before size, so a missing parameter fails on the required-ids check
        // rather than the size check.
        shopBranchValidator.validateRequiredShopBranchIds(shopBranchIds);
        // "shopBranchIds" is the field name passed to the size check.
        commonValidator.validateCollectionSize("shopBranchIds", shopBranchIds);
        return shopBranchControllerService.getShopBranchAddresses(
            shopBranchIds
        );
    }

    /**
     * Setters assign the collaborators directly with no null check.
     */
    public void setShopBranchControllerService(
        WebShopBranchControllerService shopBranchControllerService
    ) {
        this.shopBranchControllerService = shopBranchControllerService;
    }

    public void setCommonValidator(WebCommonValidator commonValidator) {
        this.commonValidator = commonValidator;
    }

    public void setShopBranchValidator(
        WebShopBranchValidator shopBranchValidator
    ) {
        this.shopBranchValidator = shopBranchValidator;
    }
}
