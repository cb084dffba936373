/*
 * Admin-side @Service bean that inherits ShopTaxSettingService unchanged. It supplies the admin
 * tax-setting repository, the admin tax-setting history repository, an admin entity-to-entity
 * converter and the admin model-to-entity converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopTaxSettingHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminShopTaxSettingRepository;
import org.mideto.ecommerce.service.ShopTaxSettingService;

@Service
public class AdminShopTaxSettingService extends ShopTaxSettingService {

    public AdminShopTaxSettingService(
        AdminShopTaxSettingRepository shopTaxSettingRepository,
        AdminShopTaxSettingHistoryRepository shopTaxSettingHistoryRepository,
        AdminEcommerceEntityToEntityConverter entityToEntityConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The tax-setting repository precedes the history repository, and the entity-to-entity
        // converter precedes model-to-entity, following the base constructor's parameter list.
        super(
            shopTaxSettingRepository,
            shopTaxSettingHistoryRepository,
            entityToEntityConverter,
            modelToEntityConverter
        );
    }
}
