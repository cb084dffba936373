/*
 * Works out the minimum delivery fee of the default delivery service in a requested currency. Both
 * public methods read the default setting. They differ only when no default is configured: one
 * throws ResourceNotFoundException and the other returns zero. The shared helper converts the
 * configured fee from the fee's own currency through the exchange rate service.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.math.BigDecimal;

import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static java.math.BigDecimal.ZERO;

@AllArgsConstructor
public class DeliveryServiceFeeService {

    private final DeliveryServiceSettingService deliveryServiceSettingService;
    private final ExchangeRateService exchangeRateService;

    public BigDecimal getMinDeliveryFeeOrThrow(long currencyId) {
        DeliveryServiceSettingModel deliveryServiceSetting =
            deliveryServiceSettingService.getDefaultDeliveryService();
        if (deliveryServiceSetting == null) {
            throw new ResourceNotFoundException("deliveryService");
        }
        return getMinDeliveryFee(deliveryServiceSetting, currencyId);
    }

    public BigDecimal getMinDeliveryFeeOrZero(long currencyId) {
        DeliveryServiceSettingModel deliveryServiceSetting =
            deliveryServiceSettingService.getDefaultDeliveryService();
        if (deliveryServiceSetting == null) {
            return BigDecimal.ZERO;
        }
        return getMinDeliveryFee(deliveryServiceSetting, currencyId);
    }

    private BigDecimal getMinDeliveryFee(
        DeliveryServiceSettingModel deliveryServiceSetting,
        long currencyId
    ) {
        long feeCurrencyId = deliveryServiceSetting.getDeliveryFeeCurrencyId();
        BigDecimal minFee = deliveryServiceSetting.getMinDeliveryFee();
        // Only a positive fee is converted. Zero or less is returned unchanged with no rate
        // lookup, so a fee of 0 cannot fail on a missing exchange rate. A positive fee goes
        // through the OrThrow exchange, which can throw.
        if (minFee.compareTo(ZERO) > 0) {
            minFee = exchangeRateService.exchangeValueByFromAndToCurrencyIdOrThrow(
                minFee,
                feeCurrencyId,
                currencyId
            );
        }
        return minFee;
    }
}
