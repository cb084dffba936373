// Stand-in for a payment provider plug-in (an implementation of org.mideto.ecommerce.service.PaymentService)
// that the EzyPlatform hosts load. Its payment URL leads straight back to the web host's payment callback
// with the order id and amount; an order counts as paid only after a test calls setPaid(orderId).
package org.mideto.ezyplatform.host.provider;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.mideto.ecommerce.constant.PaymentVerifyStatus;
import org.mideto.ecommerce.model.CreatePaymentUrlModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentOrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.PaymentVerifyResponseModel;
import org.mideto.ecommerce.model.PaymentVerifyResultModel;
import org.mideto.ecommerce.service.PaymentService;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;

@EzySingleton
public class StandInPaymentService implements PaymentService {

    public static final String CODE = "stand_in_payment";

    private static final Set<Long> PAID_ORDER_IDS = ConcurrentHashMap.newKeySet();

    // for tests only: the order's next payment callback answers paid
    public static void setPaid(long orderId) {
        PAID_ORDER_IDS.add(orderId);
    }

    @Override
    public String getCode() {
        return CODE;
    }

    // the plug-in passes the payment service's secret key as the second argument
    @Override
    public String createPaymentUrl(
        PaymentServiceSettingModel setting,
        String secretKey,
        CreatePaymentUrlModel input
    ) {
        String callbackUrl = EzyStrings.isBlank(setting.getCallbackUrl())
            ? getDefaultCallbackUrl()
            : setting.getCallbackUrl();
        return callbackUrl
            + (callbackUrl.contains("?") ? "&" : "?")
            + "orderId=" + input.getOrderId()
            + "&amount=" + input.getAmount().toPlainString()
            + "&message=" + URLEncoder.encode(
                input.getMessage() != null ? input.getMessage() : "",
                StandardCharsets.UTF_8
            );
    }

    @Override
    public PaymentVerifyResponseModel verifyPaymentRequestParameters(
        Enumeration<String> parameterNames,
        Map<String, String> parameterValueMap,
        String secretKey
    ) {
        Map<String, String> errors = new HashMap<>();
        if (!isNumber(parameterValueMap.get("orderId"))) {
            errors.put("orderId", "invalid");
        }
        if (!isNumber(parameterValueMap.get("amount"))) {
            errors.put("amount", "invalid");
        }
        if (errors.isEmpty()) {
            return null;
        }
        return PaymentVerifyResponseModel.builder()
            .code(HTTP_BAD_REQUEST)
            .data(errors)
            .build();
    }

    @Override
    public PaymentOrderModel extractPaymentOrder(
        Map<String, String> parameterValueMap
    ) {
        return PaymentOrderModel.builder()
            .orderId(Long.parseLong(parameterValueMap.get("orderId")))
            .amount(new BigDecimal(parameterValueMap.get("amount")))
            .build();
    }

    @Override
    public PaymentVerifyResultModel verifyPaymentResult(
        OrderModel order,
        BigDecimal exchangedOrderAmount,
        BigDecimal paymentAmount,
        Map<String, String> parameterValueMap
    ) {
        PaymentVerifyStatus status = PAID_ORDER_IDS.contains(order.getId())
            ? PaymentVerifyStatus.SUCCESS
            : PaymentVerifyStatus.FAILED;
        return PaymentVerifyResultModel.builder()
            .status(status)
            .properties(
                Collections.singletonMap(
                    "standInPaymentStatus",
                    status.toString()
                )
            )
            .build();
    }

    private static boolean isNumber(String value) {
        if (EzyStrings.isBlank(value)) {
            return false;
        }
        try {
            new BigDecimal(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
