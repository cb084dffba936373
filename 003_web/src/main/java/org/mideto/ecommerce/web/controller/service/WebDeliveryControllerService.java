/*
 * Turns the minimum delivery fee stored for a currency into a formatted amount response, reading
 * the fee from the delivery fee service and rendering it with that currency's own format.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.DecimalAmountResponse;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebDeliveryServiceFeeService;

@Service
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class WebDeliveryControllerService {

    WebDeliveryServiceFeeService deliveryServiceFeeService;
    WebEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The currency must not be null, because both its id and its format are read; the id selects
     * the fee and the format is handed to the converter unchanged, so two currencies with the same
     * fee can still render differently.
     */
    public DecimalAmountResponse getMinDeliveryFee(
        ProductCurrencyModel currency
    ) {
        BigDecimal minFee = deliveryServiceFeeService
            .getMinDeliveryFeeOrZero(currency.getId());
        return modelToResponseConverter.toDecimalAmountResponse(
            minFee,
            currency.getFormat()
        );
    }
}
