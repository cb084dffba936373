/*
 * Handles payment-service callbacks on two paths. One is a browser return at /callback/{code}, for
 * an authenticated user, that ends in a redirect. The other is an API verify endpoint at
 * /verify/{code}, over GET or POST, that answers with the service's status and body. Both go
 * through handlePaymentServiceCall. It resolves the PaymentService, checks the request against the
 * secret key and reads the order reference from the payload. It then validates that the order
 * belongs to the user and compares the paid amount with the order total converted to the service
 * currency. For orders still payable, it approves or rejects them, fires an OrderActionEvent and
 * stores the payment metadata. The verify path also counts successful verifications and records
 * the caller IP.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.request.RequestArguments;
import com.tvd12.ezyhttp.server.core.view.Redirect;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ecommerce.constant.PaymentVerifyStatus;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.event.OrderActionEvent;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentOrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.PaymentVerifyResponseModel;
import org.mideto.ecommerce.model.PaymentVerifyResultModel;
import org.mideto.ecommerce.service.PaymentService;
import org.mideto.ecommerce.web.manager.WebPaymentServiceManager;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.validator.WebOrderValidator;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.util.ServletRequests;
import org.mideto.ezyplatform.web.annotation.UserId;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;
import org.mideto.ezyplatform.web.manager.WebEnvironmentManager;
import org.mideto.ezyplatform.web.service.WebDataMetaService;

@SuppressWarnings("ConstantConditions")
public class WebPaymentCallbackController {

    /**
     * Tells the IP lookup whether the server runs without a proxy in front.
     */
    @EzyAutoBind
    protected WebEnvironmentManager environmentManager;

    /**
     * Receives the APPROVED or REJECTED OrderActionEvent after the order status changes.
     */
    @EzyAutoBind
    protected WebEventHandlerManager eventHandlerManager;

    @EzyAutoBind
    protected WebPaymentServiceManager paymentServiceManager;

    @EzyAutoBind
    protected WebDataMetaService dataMetaService;

    @EzyAutoBind
    protected WebOrderService orderService;

    @EzyAutoBind
    protected WebEcommerceSettingService settingService;

    /**
     * Checks that an order belongs to the user, that the payment service is configured, and what
     * exchange rate links its currency to the order's currency.
     */
    @EzyAutoBind
    protected WebOrderValidator orderValidator;

    @Authenticated
    @DoGet("/callback/{paymentServiceCode}")
    public Redirect callbackPaymentServiceCodeGet(
        @UserId long userId,
        RequestArguments arguments,
        HttpServletRequest request,
        @PathVariable String paymentServiceCode
    ) throws Exception {
        // The browser return carries no body, so an empty map is passed.
        PaymentVerifyResultModel result = handlePaymentServiceCall(
            userId,
            arguments,
            request,
            paymentServiceCode,
            Collections.emptyMap()
        );
        String redirectUrl = result.getRedirectUrl();
        // A redirect URL chosen by the service wins. Otherwise one is built from the order id,
        // with 0 standing for no order, which leads to "/".
        if (redirectUrl == null) {
            OrderModel order = result.getOrder();
            long orderId = order != null ? order.getId() : 0;
            redirectUrl = createRedirectUrl(orderId, result.getStatus());
        }
        return Redirect.to(redirectUrl);
    }

    @Api
    @DoGet("/verify/{paymentServiceCode}")
    public ResponseEntity verifyPaymentServiceCodeGet(
        @UserId Long userId,
        RequestArguments arguments,
        HttpServletRequest request,
        @PathVariable String paymentServiceCode
    ) throws Exception {
        return verifyPaymentServiceCodePost(
            userId,
            arguments,
            request,
            paymentServiceCode,
            Collections.emptyMap()
        );
    }

    @Api
    @DoPost("/verify/{paymentServiceCode}")
    public ResponseEntity verifyPaymentServiceCodePost(
        @UserId Long userId,
        RequestArguments arguments,
        HttpServletRequest request,
        @PathVariable String paymentServiceCode,
        @RequestBody Map<String, Object> requestBody
    ) throws Exception {
        PaymentVerifyResultModel result = handlePaymentServiceCall(
            userId,
            arguments,
            request,
            paymentServiceCode,
            requestBody != null
                ? requestBody
                : Collections.emptyMap()
        );
        OrderModel order = result.getOrder();
        if (order != null) {
            long orderId = order.getId();
            // The counter goes up by one for each successful verify call, so repeated calls for
            // one order raise it more than once.
            if (result.getStatus() == PaymentVerifyStatus.SUCCESS) {
                dataMetaService.increaseDataMetaValue(
                    "ecommerce_orders",
                    orderId,
                    "paymentVerifiedCount",
                    BigInteger.ONE
                );
            }
            // The caller IP is stored for any result that reached an order, whether it succeeded
            // or failed.
            dataMetaService.saveDataMetaUniqueKey(
                "ecommerce_orders",
                orderId,
                "paymentVerifyCallIp",
                ServletRequests.getClientIp(request, environmentManager.isWithoutProxy())
            );
        }
        PaymentVerifyResponseModel response = result.getVerifyResponse();
        int responseCode = response.getCode();
        // Zero or below means the service chose no status, so 200 is sent; 402 would be sent as
        // is.
        if (responseCode <= 0) {
            responseCode = 200;
        }
        return ResponseEntity.builder()
            .status(responseCode)
            .body(response.getData())
            .build();
    }

    /**
     * Returns a FAILED result holding the service's response when verification fails or the order
     * is not found. Throws HttpNotFoundException for an unknown service code. Rethrows exceptions
     * the service cannot turn into a response.
     */
    public PaymentVerifyResultModel handlePaymentServiceCall(
        Long userId,
        RequestArguments arguments,
        HttpServletRequest request,
        String paymentServiceCode,
        Map<String, Object> requestBody
    ) throws Exception {
        PaymentService paymentService = paymentServiceManager
            .getPaymentServiceByCode(paymentServiceCode);
        if (paymentService == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("paymentService", "notFound")
            );
        }

        // A null parameter map becomes empty so the service calls and the putAll in
        // makePaymentMetadataMap get a map.
        Map<String, String> parameterValueMap = arguments.getParameters();
        if (parameterValueMap == null) {
            parameterValueMap = Collections.emptyMap();
        }

        // A non-null return means the request failed the service's check; nothing is read from or
        // written to the order in that case.
        PaymentVerifyResponseModel errorResponse = paymentService.verifyPaymentRequestParameters(
            request::getHeader,
            request.getParameterNames(),
            parameterValueMap,
            requestBody,
            settingService.getPaymentServiceSecretKey(paymentServiceCode)
        );
        if (errorResponse != null) {
            return PaymentVerifyResultModel.builder()
                .status(PaymentVerifyStatus.FAILED)
                .verifyResponse(errorResponse)
                .build();
        }
        PaymentOrderModel paymentOrder = paymentService
            .extractPaymentOrder(parameterValueMap, requestBody);
        // Declared outside the try blocks so that order is set for the second try and the final
        // setOrder. The first try either sets it or leaves the method.
        OrderModel order;
        long orderId = paymentOrder.getOrderId();
        PaymentVerifyResultModel result = null;
        try {
            // Only ResourceNotFoundException is caught here; other validator exceptions skip
            // convertVerifyExceptionToResponse and propagate.
            order = orderValidator.validateUserOrder(userId, orderId);
        } catch (ResourceNotFoundException e) {
            PaymentVerifyResponseModel response = paymentService.getPaymentOrderNotFoundResponse();
            // Without a service-specific not-found response, the original exception propagates.
            if (response == null) {
                throw e;
            }
            return PaymentVerifyResultModel.builder()
                .status(PaymentVerifyStatus.FAILED)
                .verifyResponse(response)
                .build();
        }
        try {
            BigDecimal paymentAmount = paymentOrder.getAmount();
            BigDecimal orderAmount = order.getTotalAmountMoney();
            PaymentServiceSettingModel paymentServiceSetting = orderValidator.validatePaymentServiceCode(
                paymentServiceCode
            );
            BigDecimal exchangeRateValue = orderValidator.validatePaymentServiceCurrencyId(
                paymentServiceSetting.getCurrencyId(),
                order.getCurrencyId()
            );
            // Converts the order total into the payment service's currency. For example, 10.00 at
            // a rate of 25000 gives 250000.00.
            BigDecimal exchangedOrderAmount = orderAmount.multiply(exchangeRateValue);

            result = paymentService.verifyPaymentResult(
                order,
                exchangedOrderAmount,
                paymentAmount,
                parameterValueMap,
                requestBody
            );
            // compareTo ignores scale, so 250000 and 250000.00 match. Any other difference forces
            // FAILED even when verifyPaymentResult reported SUCCESS.
            if (paymentAmount.compareTo(exchangedOrderAmount) != 0) {
                result.setStatus(PaymentVerifyStatus.FAILED);
            }
            String orderStatus = order.getStatus();
            // An order whose status is not payable keeps that status, and no event or metadata is
            // written for it.
            if (OrderStatus.isPayableOrderStatus(orderStatus)) {
                if (result.getStatus() == PaymentVerifyStatus.SUCCESS) {
                    orderService.approveOrder(orderId);
                    eventHandlerManager.handleEvent(
                        new OrderActionEvent(
                            orderId,
                            OrderAction.APPROVED
                        )
                    );
                } else {
                    // Every status other than SUCCESS, including an amount mismatch, rejects the
                    // order with PAYMENT_ERROR.
                    orderService.rejectOrder(
                        orderId,
                        OrderStatus.PAYMENT_ERROR
                    );
                    eventHandlerManager.handleEvent(
                        new OrderActionEvent(
                            orderId,
                            OrderAction.REJECTED
                        )
                    );
                }
                Map<String, Object> paymentMetadataMap = makePaymentMetadataMap(
                    result,
                    parameterValueMap,
                    requestBody
                );
                dataMetaService.saveDataMetaTextValueUniqueKeys(
                    "ecommerce_orders",
                    orderId,
                    paymentMetadataMap
                );
            }
        } catch (Exception e) {
            // This also catches failures from the setting and exchange-rate checks, approval and
            // events. A failure after verifyPaymentResult keeps that result unchanged, and the
            // converted response is then not used.
            PaymentVerifyResponseModel response = paymentService.convertVerifyExceptionToResponse(e);
            if (response == null) {
                throw e;
            }
            if (result == null) {
                result = PaymentVerifyResultModel.builder()
                    .status(PaymentVerifyStatus.FAILED)
                    .verifyResponse(response)
                    .build();
            }
        }
        // Attaches the order so callers can build the redirect and write metadata against its id.
        result.setOrder(order);
        return result;
    }

    /**
     * Raw parameters and then the body are always merged over the service's properties, so later
     * sources win on shared keys. A property "amount"="100" with a query "amount"="200" stores
     * "200".
     */
    protected Map<String, Object> makePaymentMetadataMap(
        PaymentVerifyResultModel result,
        Map<String, String> parameterValueMap,
        Map<String, Object> requestBody
    ) {
        Map<String, Object> resultProperties = new HashMap<>(result.getProperties());
        resultProperties.putAll(parameterValueMap);
        resultProperties.putAll(requestBody);
        return resultProperties;
    }

    /**
     * Order 42 with FAILED gives "/orders/42/payment-error", and order 42 with any other status,
     * null included, gives "/orders/42". Order 0 or below gives "/".
     */
    protected String createRedirectUrl(long orderId, PaymentVerifyStatus status) {
        String redirectUrl;
        if (orderId > 0) {
            redirectUrl = "/orders/" + orderId;
            if (status == PaymentVerifyStatus.FAILED) {
                redirectUrl = redirectUrl + "/payment-error";
            }
        } else {
            redirectUrl = "/";
        }
        return redirectUrl;
    }

    public void setEnvironmentManager(WebEnvironmentManager environmentManager) {
        this.environmentManager = environmentManager;
    }

    public void setEventHandlerManager(WebEventHandlerManager eventHandlerManager) {
        this.eventHandlerManager = eventHandlerManager;
    }

    public void setPaymentServiceManager(
        WebPaymentServiceManager paymentServiceManager
    ) {
        this.paymentServiceManager = paymentServiceManager;
    }

    public void setDataMetaService(WebDataMetaService dataMetaService) {
        this.dataMetaService = dataMetaService;
    }

    public void setOrderService(WebOrderService orderService) {
        this.orderService = orderService;
    }

    public void setSettingService(WebEcommerceSettingService settingService) {
        this.settingService = settingService;
    }

    public void setOrderValidator(WebOrderValidator orderValidator) {
        this.orderValidator = orderValidator;
    }
}
