/*
 * Coordinates order work for web controllers: each method delegates persistence or lookup to a web
 * service, and the state-changing ones publish an order action event afterwards. Creating an order
 * and moving it to waiting-for-confirm fire CREATED and REVIEWING events only after the service
 * call returns, so a call that throws raises no event. Voucher usage, affiliate usage and payment
 * URL creation take an existing order id. Read paths load one OrderModel or a page of them and
 * hand it to the order decorator to build web responses.
 */
package org.mideto.ecommerce.web.controller.service;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static com.tvd12.ezyfox.io.EzyStrings.isNotBlank;
import static java.util.Collections.singleton;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.math.BigDecimal;
import java.util.Locale;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ecommerce.event.OrderActionEvent;
import org.mideto.ecommerce.model.AddAffiliateTokenUsageModel;
import org.mideto.ecommerce.model.AddVoucherUsageModel;
import org.mideto.ecommerce.model.CreatePaymentUrlModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.model.SaveOrderRecipientModel;
import org.mideto.ecommerce.pagination.DefaultOrderFilter;
import org.mideto.ecommerce.pagination.OrderFilter;
import org.mideto.ecommerce.service.PaymentService;
import org.mideto.ecommerce.web.controller.decorator.WebOrderModelDecorator;
import org.mideto.ecommerce.web.manager.WebPaymentServiceManager;
import org.mideto.ecommerce.web.response.WebOrderDetailsResponse;
import org.mideto.ecommerce.web.response.WebOrderResponse;
import org.mideto.ecommerce.web.service.WebAffiliateTokenUsageService;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebOrderRecipientService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebPaginationOrderService;
import org.mideto.ecommerce.web.service.WebVoucherUsageService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;
import org.mideto.ezyplatform.web.service.WebUserService;

/**
 * Lombok generates a constructor over all ten final fields, which the ezyhttp container fills.
 */
@Service
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class WebOrderControllerService {

    WebEventHandlerManager eventHandlerManager;
    WebPaymentServiceManager paymentServiceManager;
    WebAffiliateTokenUsageService affiliateTokenUsageService;
    WebOrderService orderService;
    WebOrderRecipientService orderRecipientService;
    WebUserService userService;
    WebPaginationOrderService paginationOrderService;
    WebEcommerceSettingService settingService;
    WebVoucherUsageService voucherUsageService;
    WebOrderModelDecorator orderModelDecorator;

    /**
     * Returns the new id and publishes a CREATED event for it; because the event is sent after the
     * save, a save that throws produces no event.
     */
    public long createOrder(SaveOrderModel model) {
        long orderId = orderService.createOrder(model);
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.CREATED)
        );
        return orderId;
    }

    /**
     * Same flow as createOrder but keeps the full saved model and takes the event's id from it, so
     * the service must return a non-null model or getId fails before any event is sent.
     */
    public OrderModel createOrderAndGet(SaveOrderModel model) {
        OrderModel order = orderService.createOrderAndGet(model);
        long orderId = order.getId();
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.CREATED)
        );
        return order;
    }

    public void saveOrderRecipient(
        long userId,
        SaveOrderRecipientModel model
    ) {
        // The customer code is set to the username only when the user exists; for an unknown
        // userId the model keeps whatever customer code it already had and is still saved.
        UserNameModel user = userService.getUsernameById(userId);
        if (user != null) {
            model.setCustomerCode(user.getUsername());
        }
        orderRecipientService.saveOrderRecipient(model);
    }

    public void useDiscountCodeIfExists(
        long userId,
        long orderId,
        String discountCode,
        BigDecimal discountAmount
    ) {
        // A code that EzyStrings.isBlank treats as blank means no discount was applied, so nothing
        // is recorded and discountAmount is ignored.
        if (isBlank(discountCode)) {
            return;
        }
        // Each call records one use (quantity 1) of the voucher for this user and order, carrying
        // the caller's discount amount.
        voucherUsageService.addVoucherUsage(
            AddVoucherUsageModel.builder()
                .voucherCode(discountCode)
                .userId(userId)
                .orderId(orderId)
                .quantity(1L)
                .discountAmount(discountAmount)
                .build()
        );
    }

    public void useAffiliateTokenIfAvailable(
        long userId,
        long orderId,
        String affiliateToken
    ) {
        // A blank token is skipped the same way a blank discount code is.
        if (isBlank(affiliateToken)) {
            return;
        }
        // When reached, the usage is built with quantity 1 and a zero discount amount, unlike
        // voucher usage, which carries the caller's amount.
        affiliateTokenUsageService.addAffiliateTokenUsageIfAvailable(
            AddAffiliateTokenUsageModel.builder()
                .affiliateToken(affiliateToken)
                .userId(userId)
                .orderId(orderId)
                .quantity(1L)
                .discountAmount(BigDecimal.ZERO)
                .build()
        );
    }

    /**
     * The setting's code selects both the payment service from the manager and the secret key from
     * ecommerce settings, so one code must match a registered service and a configured key. The
     * order id, client IP, locale, language, message and amount are bundled into one model, and
     * any exception from the provider propagates to the caller.
     */
    public String createPaymentUrl(
        long orderId,
        PaymentServiceSettingModel paymentServiceSetting,
        BigDecimal amount,
        String clientIp,
        Locale locale,
        String language,
        String message
    ) throws Exception {
        String paymentServiceCode = paymentServiceSetting.getCode();
        PaymentService paymentService = paymentServiceManager
            .getPaymentServiceByCode(paymentServiceCode);
        return paymentService.createPaymentUrl(
            paymentServiceSetting,
            settingService.getPaymentServiceSecretKey(paymentServiceCode),
            CreatePaymentUrlModel.builder()
                .orderId(orderId)
                .clientIp(clientIp)
                .locale(locale)
                .language(language)
                .message(message)
                .amount(amount)
                .build()
        );
    }

    /**
     * The status is stored first and the REVIEWING event published afterwards, so the event always
     * follows a completed status change.
     */
    public void updateOrderStatusToWaitingForConfirm(long orderId) {
        orderService.updateOrderStatusToWaitingForConfirm(orderId);
        eventHandlerManager.handleEvent(
            new OrderActionEvent(orderId, OrderAction.REVIEWING)
        );
    }

    /**
     * The lookup is scoped to the user as well as the order id, and the currency is passed on to
     * the decorator together with the loaded model.
     */
    public WebOrderDetailsResponse getUserOrderById(
        long userId,
        long orderId,
        ProductCurrencyModel currency
    ) {
        OrderModel model = orderService.getUserOrderOrThrow(userId, orderId);
        return orderModelDecorator.decorate(model, currency);
    }

    public WebOrderDetailsResponse getUserOrderByAccessTokenOrUuid(
        String accessToken,
        String userUuid,
        long orderId,
        ProductCurrencyModel currency
    ) {
        // The access token takes priority; the uuid is used only when the token is blank or
        // resolves to no user. Example: a blank token with a uuid set uses the uuid, while a token
        // that resolves to a user ignores the uuid.
        Long userId = null;
        if (isNotBlank(accessToken)) {
            userId = userService.getUserIdByAccessToken(accessToken);
        }
        if (userId == null && isNotBlank(userUuid)) {
            userId = userService.getUserIdByUuid(userUuid);
        }
        // With no user resolved from either identifier, the order is reported as not found and the
        // order lookup is never attempted.
        if (userId == null) {
            throw new ResourceNotFoundException("order");
        }
        OrderModel model = orderService.getUserOrderOrThrow(userId, orderId);
        return orderModelDecorator.decorate(model, currency);
    }

    /**
     * Builds a filter limited to orders created by this user and delegates to the filter-based
     * overload with the same paging arguments.
     */
    public PaginationModel<WebOrderResponse> getOrders(
        long userId,
        String status,
        String keyword,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        return getOrders(
            DefaultOrderFilter.builder()
                .creatorUserId(userId)
                .statuses(isBlank(status) ? null : singleton(status))
                .keywords(Keywords.toKeywords(keyword, true))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    /**
     * The filter, next and previous page tokens, lastPage flag and limit are passed unchanged to
     * the shared pagination fetcher, which runs the query through the pagination order service.
     */
    public PaginationModel<WebOrderResponse> getOrders(
        OrderFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<OrderModel> pagination = PaginationModelFetchers
            .getPaginationModel(
                paginationOrderService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // The fetched page of OrderModel is turned into a page of WebOrderResponse by the
        // decorator.
        return orderModelDecorator.decorate(pagination);
    }
}
