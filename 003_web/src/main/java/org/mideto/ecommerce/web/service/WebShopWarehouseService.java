/*
 * Wires the shared shop warehouse service to the web warehouse repository and the two entity/model
 * converters, with no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopWarehouseService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopWarehouseRepository;

@Service
public class WebShopWarehouseService extends ShopWarehouseService {

    public WebShopWarehouseService(
        WebShopWarehouseRepository warehouseRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // The converters go to the parent as entity-to-model first, then model-to-entity, which is
        // the reverse of the order WebShopService uses.
        super(
            warehouseRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
