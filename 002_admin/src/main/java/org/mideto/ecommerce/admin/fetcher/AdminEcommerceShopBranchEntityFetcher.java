/*
 * Admin singleton form of the shop branch entity fetcher; it only supplies the admin shop branch
 * service to the inherited logic.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.fetcher.EcommerceShopBranchEntityFetcher;

@EzySingleton
public class AdminEcommerceShopBranchEntityFetcher
    extends EcommerceShopBranchEntityFetcher {

    public AdminEcommerceShopBranchEntityFetcher(
        AdminShopBranchService shopBranchService
    ) {
        super(shopBranchService);
    }
}
