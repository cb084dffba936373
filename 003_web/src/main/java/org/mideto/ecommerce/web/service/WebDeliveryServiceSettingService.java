/*
 * Registers the shared delivery service setting service for the web module. It combines the
 * ecommerce setting service, the delivery service setting repository and three converters, one of
 * which turns results into models.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryServiceSettingService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebDeliveryServiceSettingRepository;

@Service
public class WebDeliveryServiceSettingService
    extends DeliveryServiceSettingService {

    /**
     * Depends on WebEcommerceSettingService, so the container must create that bean before this
     * one; the five arguments are forwarded in received order.
     */
    public WebDeliveryServiceSettingService(
        WebEcommerceSettingService settingService,
        WebDeliveryServiceSettingRepository deliveryServiceSettingRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
        super(
            settingService,
            deliveryServiceSettingRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
