/*
 * Builds the shared delivery fee service from two other web services, the delivery service setting
 * service and the exchange rate service, rather than from repositories, and registers it as a
 * bean.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.DeliveryServiceFeeService;

@Service
public class WebDeliveryServiceFeeService extends DeliveryServiceFeeService {

    public WebDeliveryServiceFeeService(
        WebDeliveryServiceSettingService deliveryServiceSettingService,
        WebExchangeRateService exchangeRateService
    ) {
        super(deliveryServiceSettingService, exchangeRateService);
    }
}
