/*
 * Handles authenticated customer order requests: listing orders, creating orders from a shopping
 * cart, moving unpaid orders to waiting for confirmation, creating payment URLs and reading order
 * details or status. Every create path goes through createOrderIfNeed, which validates the request
 * and reuses an existing unpaid order for the same shopping cart before building a new one. On
 * both paths it then applies any discount code and referral token. Payment URL creation validates
 * the order amount, the payment service and its currency, converts the amount with the exchange
 * rate and returns the URL as plain text. Validators run before any service call, so a failing
 * check stops the request before anything is saved.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.util.HttpServletRequests;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ShoppingCartStatus;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.request.CreateOrderPaymentUrlRequest;
import org.mideto.ecommerce.request.CreatePaymentUrlRequest;
import org.mideto.ecommerce.request.SaveOrderDeliveryInformationRequest;
import org.mideto.ecommerce.request.SaveOrderProductRequest;
import org.mideto.ecommerce.request.SaveOrderRequest;
import org.mideto.ecommerce.web.controller.service.WebOrderControllerService;
import org.mideto.ecommerce.web.converter.WebEcommerceRequestToModelConverter;
import org.mideto.ecommerce.web.response.WebOrderDetailsResponse;
import org.mideto.ecommerce.web.response.WebOrderResponse;
import org.mideto.ecommerce.web.response.WebOrderStatusResponse;
import org.mideto.ecommerce.web.service.WebInvoiceProductService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.validator.WebOrderValidator;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.CreatedIdResponse;
import org.mideto.ezyplatform.util.HttpRequests;
import org.mideto.ezyplatform.util.ServletRequests;
import org.mideto.ezyplatform.web.annotation.UserId;
import org.mideto.ezyplatform.web.validator.WebCommonValidator;

@Api
@Authenticated
public class WebApiOrderController {

    @EzyAutoBind
    protected WebInvoiceProductService invoiceProductService;
    @EzyAutoBind
    protected WebOrderService orderService;
    @EzyAutoBind
    protected WebProductCurrencyService productCurrencyService;
    @EzyAutoBind
    protected WebOrderControllerService orderControllerService;
    @EzyAutoBind
    protected WebCommonValidator commonValidator;
    @EzyAutoBind
    protected WebOrderValidator orderValidator;
    @EzyAutoBind
    protected WebEcommerceRequestToModelConverter requestToModelConverter;

    /**
     * Lists the caller's orders with cursor paging: nextPageToken or prevPageToken moves relative
     * to a page already seen, and lastPage asks for the final page.
     */
    @DoGet("/orders")
    public PaginationModel<WebOrderResponse> ordersGet(
        @UserId long userId,
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // Page size and keyword are checked before the query, so an out-of-range limit or a
        // rejected keyword never reaches the service.
        commonValidator.validatePageSize(limit);
        commonValidator.validateSearchKeyword(keyword);
        return orderControllerService.getOrders(
            userId,
            status,
            keyword,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/orders/create")
    public CreatedIdResponse ordersCreatePost(
        HttpServletRequest request,
        @UserId long userId,
        @RequestBody SaveOrderRequest requestBody
    ) {
        // The payment service code is not known yet, so the placeholder "UNKNOWN" is stored; both
        // the order and the cart are marked as waiting for payment.
        OrderModel order = createOrderIfNeed(
            request,
            userId,
            "UNKNOWN",
            OrderStatus.WAITING_FOR_PAYMENT,
            ShoppingCartStatus.WAITING_FOR_PAYMENT,
            requestBody
        );
        return new CreatedIdResponse(order.getId());
    }

    @DoPost("/orders/create-waiting-to-confirm")
    public CreatedIdResponse ordersCreateWaitingToConfirmPost(
        HttpServletRequest request,
        @UserId long userId,
        @RequestBody SaveOrderRequest requestBody
    ) {
        // Unlike the plain create endpoint, the order starts as waiting for confirmation while the
        // cart is marked PAYING, so the two statuses differ here.
        OrderModel order = createOrderIfNeed(
            request,
            userId,
            "UNKNOWN",
            OrderStatus.WAITING_FOR_CONFIRMATION,
            ShoppingCartStatus.PAYING,
            requestBody
        );
        return new CreatedIdResponse(order.getId());
    }

    @DoPut("/orders/{id}/waiting-to-confirm")
    public ResponseEntity ordersIdWaitingToConfirmPut(
        @UserId long userId,
        @PathVariable long orderId,
        @RequestBody SaveOrderRequest request
    ) {
        // The whole order request is validated first, and then the order must be an unpaid order
        // of this user tied to the request's shopping cart; only then is its status changed.
        orderValidator.validate(userId, request);
        orderValidator.validateUserUnpaidOrder(
            userId,
            orderId,
            request.getFromShoppingCartId()
        );
        orderControllerService.updateOrderStatusToWaitingForConfirm(orderId);
        return ResponseEntity.noContent();
    }

    @DoPut("/orders/{id}/waiting-to-confirm-in-duration")
    public ResponseEntity ordersIdWaitingToConfirmInDurationPut(
        @UserId long userId,
        @PathVariable long orderId
    ) {
        // This variant takes no request body, so it relies only on this validator to confirm that
        // the user may move this unpaid order to waiting for confirmation.
        orderValidator.validateUserConfirmUnpaidOrder(
            userId,
            orderId
        );
        orderControllerService.updateOrderStatusToWaitingForConfirm(orderId);
        return ResponseEntity.noContent();
    }

    @DoPost("/orders/create-payment-url")
    public ResponseEntity ordersCreatePaymentUrl(
        HttpServletRequest request,
        @UserId long userId,
        @RequestBody CreatePaymentUrlRequest requestBody
    ) throws Exception {
        // The chosen payment service code is stored on the order when one is created. If an unpaid
        // order already exists for the cart, that order is reused and its stored code is left as
        // it was.
        OrderModel order = createOrderIfNeed(
            request,
            userId,
            requestBody.getPaymentServiceCode(),
            OrderStatus.WAITING_FOR_PAYMENT,
            ShoppingCartStatus.WAITING_FOR_PAYMENT,
            requestBody
        );
        return createOrderPaymentUrl(
            request,
            order,
            requestBody.getPaymentServiceCode(),
            requestBody.getMessage()
        );
    }

    /**
     * Makes each create call idempotent per shopping cart: the request is validated, then an
     * unpaid order for requestBody's cart is looked up. Only when none exists is a new order built
     * (hook, tax lookup, save, recipient). The discount code and referral token steps run on both
     * paths, so repeated calls for the same cart reapply them to the same order id.
     */
    protected OrderModel createOrderIfNeed(
        HttpServletRequest request,
        long userId,
        String paymentServiceCode,
        OrderStatus orderStatus,
        ShoppingCartStatus shoppingCartStatus,
        SaveOrderRequest requestBody
    ) {
        orderValidator.validate(userId, requestBody);
        OrderModel order = orderService.getUnpaidOrderByShoppingCartId(
            requestBody.getFromShoppingCartId()
        );
        if (order == null) {
            // Extension point called just before a new order is built; it is never reached when an
            // unpaid order is reused.
            preCreateOrder(userId, requestBody);
            // Products are reduced to a set of ids, so two lines for the same product lead to a
            // single tax lookup.
            Set<Long> productIds = EzySets.newHashSet(
                requestBody.getProducts(),
                SaveOrderProductRequest::getProductId
            );
            // Tax percentages are fetched by product id and handed to the converter, which applies
            // them to the new order.
            Map<Long, BigDecimal> taxPercentByProductId =
                invoiceProductService.getTaxPercentMapByProductIds(productIds);
            order = orderControllerService.createOrderAndGet(
                requestToModelConverter.toModel(
                    userId,
                    requestBody,
                    paymentServiceCode,
                    orderStatus.toString(),
                    shoppingCartStatus.toString(),
                    taxPercentByProductId
                )
            );
            // The recipient record takes the status the saved order actually has, which comes from
            // the service's returned model and not from the requested status.
            createOrderRecipientIfNeed(
                userId,
                order.getId(),
                order.getStatus(),
                requestBody
            );
        }
        long orderId = order.getId();
        orderControllerService.useDiscountCodeIfExists(
            userId,
            orderId,
            requestBody.getDiscountCode(),
            requestBody.getDiscountAmount()
        );
        // The referral token is read from the incoming request by the name referralToken and may
        // be absent; the service is responsible for ignoring an unusable token.
        String affiliateToken = HttpServletRequests.getRequestValue(
            request,
            "referralToken"
        );
        orderControllerService.useAffiliateTokenIfAvailable(
            userId,
            orderId,
            affiliateToken
        );
        return order;
    }

    /**
     * A recipient is saved only when the request carries delivery information; with none, the
     * order simply has no recipient record.
     */
    protected void createOrderRecipientIfNeed(
        long userId,
        long orderId,
        String orderStatus,
        SaveOrderRequest request
    ) {
        SaveOrderDeliveryInformationRequest deliveryInformation =
            request.getDeliveryInformation();
        if (deliveryInformation != null) {
            orderControllerService.saveOrderRecipient(
                userId,
                requestToModelConverter.toModel(
                    orderId,
                    orderStatus,
                    request
                )
            );
        }
    }

    @DoPost("/orders/{id}/create-payment-url")
    public ResponseEntity ordersIdCreatePaymentUrl(
        HttpServletRequest request,
        @UserId long userId,
        @PathVariable long orderId,
        @RequestBody CreateOrderPaymentUrlRequest requestBody
    ) throws Exception {
        // The body is validated before ownership, and validateUserOrder both checks that the order
        // belongs to the user and returns it, so no separate lookup is needed.
        orderValidator.validate(requestBody);
        OrderModel order = orderValidator.validateUserOrder(
            userId,
            orderId
        );
        return createOrderPaymentUrl(
            request,
            order,
            requestBody.getPaymentServiceCode(),
            requestBody.getMessage()
        );
    }

    /**
     * The amount must pass validation, the payment service code must resolve to a setting, and the
     * service's currency must have an exchange rate from the order's currency. The order total is
     * then multiplied by that rate, e.g. 100.00 at a rate of 0.04 gives 4.0000, since BigDecimal
     * multiplication adds the two scales. That converted amount, the client IP, the locale and the
     * language are passed on to build the URL.
     */
    protected ResponseEntity createOrderPaymentUrl(
        HttpServletRequest request,
        OrderModel order,
        String paymentServiceCode,
        String message
    ) throws Exception {
        BigDecimal amount = order.getTotalAmountMoney();
        orderValidator.validateCreatePaymentUrlAmount(amount);
        PaymentServiceSettingModel paymentServiceSetting =
            orderValidator.validatePaymentServiceCode(paymentServiceCode);
        BigDecimal exchangeRateValue =
            orderValidator.validatePaymentServiceCurrencyId(
                paymentServiceSetting.getCurrencyId(),
                order.getCurrencyId()
            );
        BigDecimal exchangedAmount =
            amount.multiply(exchangeRateValue);
        String paymentUrl = orderControllerService.createPaymentUrl(
            order.getId(),
            paymentServiceSetting,
            exchangedAmount,
            ServletRequests.getClientIp(request, true),
            request.getLocale(),
            HttpRequests.getLanguage(request),
            message
        );
        // The URL is sent back as a plain-text body rather than JSON, so the client receives the
        // bare string.
        return ResponseEntity.builder()
            .contentType("text/plain")
            .body(paymentUrl)
            .build();
    }

    /**
     * Empty protected hook; a subclass can override it to check or prepare things before a new
     * order is created.
     */
    protected void preCreateOrder(
        long userId,
        SaveOrderRequest request
    ) {
        // do nothing here
    }

    @DoGet("/orders/{id}")
    public WebOrderDetailsResponse ordersIdGet(
        @UserId long userId,
        @PathVariable long orderId
    ) {
        // The default currency is passed in so the service can present the order's amounts against
        // it; ownership of the order is checked inside getUserOrderById.
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        return orderControllerService.getUserOrderById(
            userId,
            orderId,
            defaultCurrency
        );
    }

    @DoGet("/orders/{id}/status")
    public WebOrderStatusResponse ordersIdStatusGet(
        @UserId long userId,
        @PathVariable long orderId
    ) {
        // The validator checks that the order belongs to the user and returns only its status
        // string, which is all this endpoint sends back.
        String status = orderValidator.validateUserOrderAndGetStatus(
            userId,
            orderId
        );
        return WebOrderStatusResponse.builder()
            .status(status)
            .build();
    }

    public void setInvoiceProductService(
        WebInvoiceProductService invoiceProductService
    ) {
        this.invoiceProductService = invoiceProductService;
    }

    public void setOrderService(WebOrderService orderService) {
        this.orderService = orderService;
    }

    public void setProductCurrencyService(
        WebProductCurrencyService productCurrencyService
    ) {
        this.productCurrencyService = productCurrencyService;
    }

    public void setOrderControllerService(
        WebOrderControllerService orderControllerService
    ) {
        this.orderControllerService = orderControllerService;
    }

    public void setCommonValidator(
        WebCommonValidator commonValidator
    ) {
        this.commonValidator = commonValidator;
    }

    public void setOrderValidator(WebOrderValidator orderValidator) {
        this.orderValidator = orderValidator;
    }

    public void setRequestToModelConverter(
        WebEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.requestToModelConverter = requestToModelConverter;
    }
}
