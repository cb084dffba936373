/*
 * Admin-side @Service bean over ShopDetailsService with no added logic. It supplies the admin shop
 * repository, the admin shop-details repository and both admin converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopDetailsRepository;
import org.mideto.ecommerce.admin.repo.AdminShopRepository;
import org.mideto.ecommerce.service.ShopDetailsService;

@Service
public class AdminShopDetailsService extends ShopDetailsService {

    public AdminShopDetailsService(
        AdminShopRepository shopRepository,
        AdminShopDetailsRepository shopDetailsRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Unlike the branch service, this call passes entity-to-model before model-to-entity. Each
        // call must match its own base constructor's order.
        super(
            shopRepository,
            shopDetailsRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
