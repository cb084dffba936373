/*
 * Admin-side @Service bean that reuses ShopService unchanged. Besides the admin shop repository
 * and both admin converters, it injects AdminEcommerceSettingService, so the setting service the
 * base class receives is the admin one.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopRepository;
import org.mideto.ecommerce.service.ShopService;

@Service
public class AdminShopService extends ShopService {

    public AdminShopService(
        AdminEcommerceSettingService settingService,
        AdminShopRepository shopRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            settingService,
            shopRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
