/*
 * Wires the shared shop service to the web module's setting service, shop repository and both
 * entity/model converters; the parent class does all the work.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopRepository;

@Service
public class WebShopService extends ShopService {

    /**
     * Needs WebEcommerceSettingService, so the container has to build that bean before this one.
     */
    public WebShopService(
        WebEcommerceSettingService settingService,
        WebShopRepository shopRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            settingService,
            shopRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
