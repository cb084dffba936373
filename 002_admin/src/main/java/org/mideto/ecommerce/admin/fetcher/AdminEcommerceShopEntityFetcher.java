/*
 * Admin singleton form of the shop entity fetcher, wired to the admin shop service; the inherited
 * behaviour is unchanged.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.fetcher.EcommerceShopEntityFetcher;

@EzySingleton
public class AdminEcommerceShopEntityFetcher
    extends EcommerceShopEntityFetcher {

    public AdminEcommerceShopEntityFetcher(AdminShopService shopService) {
        super(shopService);
    }
}
