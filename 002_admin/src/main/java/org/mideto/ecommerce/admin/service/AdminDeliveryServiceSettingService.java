/*
 * Admin binding of the shared DeliveryServiceSettingService, supplying the admin e-commerce
 * setting service, the admin delivery-service-setting repository and three converters, one of
 * which turns query results into models; it adds no behaviour.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminDeliveryServiceSettingRepository;
import org.mideto.ecommerce.service.DeliveryServiceSettingService;

@Service
public class AdminDeliveryServiceSettingService
    extends DeliveryServiceSettingService {

    /**
     * The repository parameter is named paymentServiceSettingRepository but its type is
     * AdminDeliveryServiceSettingRepository, so the delivery-service-setting repository is what
     * reaches the parent.
     */
    public AdminDeliveryServiceSettingService(
        AdminEcommerceSettingService settingService,
        AdminDeliveryServiceSettingRepository paymentServiceSettingRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        super(
            settingService,
            paymentServiceSettingRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
