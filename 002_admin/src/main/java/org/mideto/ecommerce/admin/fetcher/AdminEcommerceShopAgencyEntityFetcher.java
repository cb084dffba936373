/*
 * Admin singleton form of the shop agency entity fetcher; it only supplies the admin shop agency
 * service to the inherited logic.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopAgencyService;
import org.mideto.ecommerce.fetcher.EcommerceShopAgencyEntityFetcher;

@EzySingleton
public class AdminEcommerceShopAgencyEntityFetcher
    extends EcommerceShopAgencyEntityFetcher {

    public AdminEcommerceShopAgencyEntityFetcher(
        AdminShopAgencyService shopAgencyService
    ) {
        super(shopAgencyService);
    }
}
