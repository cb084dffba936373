/*
 * Binds the shared ShopBranchDetailsService to WebShopBranchDetailsRepository and the two
 * ecommerce converters, adding no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopBranchDetailsService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopBranchDetailsRepository;

@Service
public class WebShopBranchDetailsService extends ShopBranchDetailsService {

    public WebShopBranchDetailsService(
        WebShopBranchDetailsRepository shopBranchDetailsRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Forwards arguments unchanged; entity-to-model comes before model-to-entity, as the
        // parent expects.
        super(
            shopBranchDetailsRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
