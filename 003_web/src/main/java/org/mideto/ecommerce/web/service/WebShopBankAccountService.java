/*
 * Binds the shared ShopBankAccountService to the shop and shop-bank-account repositories and the
 * two ecommerce converters, adding no behaviour. WebShopDetailsService also takes
 * WebShopRepository.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopBankAccountService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopBankAccountRepository;
import org.mideto.ecommerce.web.repo.WebShopRepository;

@Service
public class WebShopBankAccountService extends ShopBankAccountService {

    public WebShopBankAccountService(
        WebShopRepository shopRepository,
        WebShopBankAccountRepository bankAccountRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // Forwards arguments unchanged; here model-to-entity precedes entity-to-model, unlike the
        // shop details and branch details services.
        super(
            shopRepository,
            bankAccountRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
