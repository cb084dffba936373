/*
 * Binds the shared ShopSellerCustomerService to WebShopSellerCustomerRepository, whose entities
 * use a ShopSellerCustomerId key, and the two ecommerce converters, adding no behaviour.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopSellerCustomerService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopSellerCustomerRepository;

@Service
public class WebShopSellerCustomerService extends ShopSellerCustomerService {

    public WebShopSellerCustomerService(
        WebShopSellerCustomerRepository shopSellerCustomerRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Forwards arguments unchanged; entity-to-model comes before model-to-entity, as the
        // parent expects.
        super(
            shopSellerCustomerRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
