/*
 * Wires the shared shop tax setting service to the web module's tax setting repository, its
 * history repository, an entity-to-entity converter and a model-to-entity converter; it adds no
 * behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopTaxSettingService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopTaxSettingHistoryRepository;
import org.mideto.ecommerce.web.repo.WebShopTaxSettingRepository;

@Service
public class WebShopTaxSettingService extends ShopTaxSettingService {

    /**
     * Unlike the shop and warehouse services beside it, it takes no entity-to-model converter,
     * only the entity-to-entity and model-to-entity ones.
     */
    public WebShopTaxSettingService(
        WebShopTaxSettingRepository shopTaxSettingRepository,
        WebShopTaxSettingHistoryRepository shopTaxSettingHistoryRepository,
        WebEcommerceEntityToEntityConverter entityToEntityConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        super(
            shopTaxSettingRepository,
            shopTaxSettingHistoryRepository,
            entityToEntityConverter,
            modelToEntityConverter
        );
    }
}
