/*
 * Binds the shared ShopDetailsService to the shop and shop-details repositories and the two
 * ecommerce converters, adding no behaviour; WebShopBankAccountService takes the same shop
 * repository type.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopDetailsService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopDetailsRepository;
import org.mideto.ecommerce.web.repo.WebShopRepository;

@Service
public class WebShopDetailsService extends ShopDetailsService {

    public WebShopDetailsService(
        WebShopRepository shopRepository,
        WebShopDetailsRepository shopDetailsRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Forwards arguments unchanged; entity-to-model precedes model-to-entity here, the reverse
        // of WebShopBankAccountService.
        super(
            shopRepository,
            shopDetailsRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
