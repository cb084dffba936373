/*
 * Admin-side @Service bean that reuses ShopBankAccountService unchanged. It gives the base class
 * the admin shop repository alongside the admin bank-account repository and both admin converters,
 * and declares no methods of its own.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminShopBankAccountRepository;
import org.mideto.ecommerce.admin.repo.AdminShopRepository;
import org.mideto.ecommerce.service.ShopBankAccountService;

@Service
public class AdminShopBankAccountService extends ShopBankAccountService {

    public AdminShopBankAccountService(
        AdminShopRepository shopRepository,
        AdminShopBankAccountRepository bankAccountRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Here the model-to-entity converter comes before the entity-to-model one, the reverse of
        // several sibling services, so keep this order when editing.
        super(
            shopRepository,
            bankAccountRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
