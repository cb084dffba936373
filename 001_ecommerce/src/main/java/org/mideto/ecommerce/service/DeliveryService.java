/*
 * Defines the contract a delivery provider implements: its code, creating a delivery for an order
 * with the provider's setting, and handling provider callbacks. The callback methods come in a
 * wide and a narrow overload. The wide defaults drop their extra inputs and call the narrow ones,
 * so a provider overrides whichever form it needs. If neither form is overridden, callback
 * verification and order extraction throw UnsupportedOperationException. Result verification,
 * error conversion, tracking URL, login and the login flag have empty or no-op defaults.
 */
package org.mideto.ecommerce.service;

import java.util.Enumeration;
import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.DeliveryOrderCallbackModel;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryOrderResultModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.DeliveryVerifyResponseModel;
import org.mideto.ecommerce.model.DeliveryVerifyResultModel;
import org.mideto.ecommerce.model.ForDeliveryOrderModel;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.util.Collections.singletonMap;

public interface DeliveryService {

    String getCode();

    DeliveryOrderResultModel deliver(
        DeliveryServiceSettingModel deliveryServiceSetting,
        ForDeliveryOrderModel forDeliveryOrder
    ) throws Exception;

    /**
     * Drops headerFetcher and requestBody and delegates, so a provider that needs headers or the
     * body must override this overload.
     */
    default DeliveryVerifyResponseModel verifyDeliveryCallbackParameters(
        Function<String, String> headerFetcher,
        Enumeration<String> parameterNames,
        Map<String, String> parameterValueMap,
        Map<String, Object> requestBody,
        String secretKey
    ) throws Exception {
        return verifyDeliveryCallbackParameters(
            parameterNames,
            parameterValueMap,
            secretKey
        );
    }

    /**
     * Reached only when neither overload is overridden.
     */
    default DeliveryVerifyResponseModel verifyDeliveryCallbackParameters(
        Enumeration<String> parameterNames,
        Map<String, String> parameterValueMap,
        String secretKey
    ) throws Exception {
        throw new UnsupportedOperationException("unimplemented");
    }

    default DeliveryOrderCallbackModel extractDeliveryOrder(
        Map<String, String> parameterValueMap,
        Map<String, Object> requestBody
    ) throws Exception {
        return extractDeliveryOrder(parameterValueMap);
    }

    default DeliveryOrderCallbackModel extractDeliveryOrder(
        Map<String, String> parameterValueMap
    ) throws Exception {
        throw new UnsupportedOperationException("unimplemented");
    }

    default DeliveryVerifyResultModel verifyDeliveryResult(
        DeliveryOrderModel deliveryOrder,
        Map<String, String> parameterValueMap,
        Map<String, Object> requestBody
    ) throws Exception {
        return verifyDeliveryResult(deliveryOrder, parameterValueMap);
    }

    /**
     * The default result is a model built with only the builder's defaults.
     */
    default DeliveryVerifyResultModel verifyDeliveryResult(
        DeliveryOrderModel deliveryOrder,
        Map<String, String> parameterValueMap
    ) throws Exception {
        return DeliveryVerifyResultModel.builder().build();
    }

    /**
     * Builds an HTTP 400 response whose data is the single entry deliveryOrder = notFound.
     */
    default DeliveryVerifyResponseModel getDeliveryOrderNotFoundResponse() {
        return DeliveryVerifyResponseModel.builder()
            .code(HTTP_BAD_REQUEST)
            .data(singletonMap("deliveryOrder", "notFound"))
            .build();
    }

    /**
     * Returning null means the provider builds no response of its own for the exception.
     */
    default DeliveryVerifyResponseModel convertVerifyExceptionToResponse(
        Exception e
    ) {
        return null;
    }

    default String getTrackingDeliveryOrderUrl(
        String deliveryServiceUrl,
        String trackingId
    ) {
        return null;
    }

    /**
     * False by default, which matches the no-op login below.
     */
    default boolean isAuthenticatedByUsernamePassword() {
        return false;
    }

    default void login(String username, String password) throws Exception {
    }
}
