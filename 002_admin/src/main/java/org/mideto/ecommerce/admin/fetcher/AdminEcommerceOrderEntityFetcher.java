/*
 * Admin singleton form of the order entity fetcher, wired to the admin order service; the
 * inherited behaviour is unchanged.
 */
package org.mideto.ecommerce.admin.fetcher;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminOrderService;
import org.mideto.ecommerce.fetcher.EcommerceOrderEntityFetcher;

@EzySingleton
public class AdminEcommerceOrderEntityFetcher
    extends EcommerceOrderEntityFetcher {

    public AdminEcommerceOrderEntityFetcher(AdminOrderService orderService) {
        super(orderService);
    }
}
