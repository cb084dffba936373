// Stand-in for a delivery provider plug-in (an implementation of org.mideto.ecommerce.service.DeliveryService)
// that the EzyPlatform hosts load. It accepts a delivery order with a recipient, gives it a tracking code and
// a fee computed from the chargeable weight of its products, and reads the delivery order id and status
// back from a delivery callback's parameters.
package org.mideto.ezyplatform.host.provider;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.constant.DeliveryOrderResult;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.model.DeliveryOrderCallbackModel;
import org.mideto.ecommerce.model.DeliveryOrderResultModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.DeliveryVerifyResponseModel;
import org.mideto.ecommerce.model.ForDeliveryOrderModel;
import org.mideto.ecommerce.model.ForDeliveryProductModel;
import org.mideto.ecommerce.service.DeliveryService;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;

@EzySingleton
public class StandInDeliveryService implements DeliveryService {

    public static final String CODE = "stand_in_delivery";

    public static final BigDecimal BASE_FEE = new BigDecimal(15000);
    public static final BigDecimal FEE_PER_KILOGRAM = new BigDecimal(5000);
    // volumetric weight in grams = length x width x height in millimeters / 5000
    public static final BigDecimal VOLUMETRIC_DIVISOR = new BigDecimal(5000);

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public DeliveryOrderResultModel deliver(
        DeliveryServiceSettingModel deliveryServiceSetting,
        ForDeliveryOrderModel forDeliveryOrder
    ) {
        Map<String, Object> properties = new HashMap<>();
        if (forDeliveryOrder.getOrderRecipient() == null) {
            properties.put("standInDeliveryError", "recipientRequired");
            return DeliveryOrderResultModel.builder()
                .result(DeliveryOrderResult.FAILED)
                .properties(properties)
                .build();
        }
        BigDecimal weightGram = BigDecimal.ZERO;
        if (forDeliveryOrder.getProducts() != null) {
            for (ForDeliveryProductModel product : forDeliveryOrder.getProducts()) {
                BigDecimal volumetricWeightGram = product.getLengthInMillimeter()
                    .multiply(product.getWidthInMillimeter())
                    .multiply(product.getHeightInMillimeter())
                    .divide(VOLUMETRIC_DIVISOR, 0, RoundingMode.CEILING);
                BigInteger amount = product.getAmount() != null
                    ? product.getAmount()
                    : BigInteger.ONE;
                // the product's weight is already the whole line's; its sizes are a unit's
                weightGram = weightGram.add(
                    product.getWeightGram().max(
                        volumetricWeightGram.multiply(new BigDecimal(amount))
                    )
                );
            }
        }
        BigDecimal kilograms = weightGram.divide(
            new BigDecimal(1000),
            0,
            RoundingMode.CEILING
        );
        BigDecimal fee = BASE_FEE.add(FEE_PER_KILOGRAM.multiply(kilograms));
        BigDecimal minFee = deliveryServiceSetting.getMinDeliveryFee();
        if (minFee != null) {
            fee = fee.max(minFee);
        }
        String trackingId = "SID" + String.format("%010d", forDeliveryOrder.getId());
        properties.put("standInTrackingId", trackingId);
        properties.put("standInWeightGram", weightGram.toPlainString());
        properties.put("standInDeliveryFee", fee.toPlainString());
        properties.put(
            "standInDeliveryFeeCurrencyId",
            deliveryServiceSetting.getDeliveryFeeCurrencyId()
        );
        if (forDeliveryOrder.getCodAmount() != null) {
            properties.put(
                "standInCodAmount",
                forDeliveryOrder.getCodAmount().toPlainString()
            );
        }
        return DeliveryOrderResultModel.builder()
            .result(DeliveryOrderResult.SUCCESS)
            .trackingId(trackingId)
            .properties(properties)
            .build();
    }

    @Override
    public DeliveryVerifyResponseModel verifyDeliveryCallbackParameters(
        Enumeration<String> parameterNames,
        Map<String, String> parameterValueMap,
        String secretKey
    ) {
        Map<String, String> errors = new HashMap<>();
        try {
            Long.parseLong(parameterValueMap.get("deliveryOrderId"));
        } catch (NumberFormatException e) {
            errors.put("deliveryOrderId", "invalid");
        }
        try {
            DeliveryOrderStatus.valueOf(parameterValueMap.get("status"));
        } catch (NullPointerException | IllegalArgumentException e) {
            errors.put("status", "invalid");
        }
        if (errors.isEmpty()) {
            return null;
        }
        return DeliveryVerifyResponseModel.builder()
            .code(HTTP_BAD_REQUEST)
            .data(errors)
            .build();
    }

    @Override
    public DeliveryOrderCallbackModel extractDeliveryOrder(
        Map<String, String> parameterValueMap
    ) {
        return DeliveryOrderCallbackModel.builder()
            .deliveryOrderId(Long.parseLong(parameterValueMap.get("deliveryOrderId")))
            .status(parameterValueMap.get("status"))
            .build();
    }
}
