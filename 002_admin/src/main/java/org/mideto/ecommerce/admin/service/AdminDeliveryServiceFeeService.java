/*
 * Admin binding of the shared DeliveryServiceFeeService, built from two other admin services: the
 * delivery service setting service and the exchange rate service.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryServiceFeeService;

@Service
public class AdminDeliveryServiceFeeService
    extends DeliveryServiceFeeService {

    public AdminDeliveryServiceFeeService(
        AdminDeliveryServiceSettingService deliveryServiceSettingService,
        AdminExchangeRateService exchangeRateService
    ) {
        super(deliveryServiceSettingService, exchangeRateService);
    }
}
