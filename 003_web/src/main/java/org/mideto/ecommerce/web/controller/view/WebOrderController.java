/*
 * Renders three order pages: the order list, one order's details, and a payment-error page. Each
 * handler builds a View with a page title and any order data, then calls a protected decorate hook
 * that does nothing here, and takes its template name from a protected getter. A subclass can
 * therefore add variables or swap templates by overriding those methods alone. The details page
 * loads the order through WebOrderControllerService from an access token or a user uuid, priced
 * with the default currency.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.web.controller.service.WebOrderControllerService;
import org.mideto.ecommerce.web.response.WebOrderDetailsResponse;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.validator.WebOrderValidator;
import org.mideto.ezyplatform.annotation.AccessToken;
import org.mideto.ezyplatform.web.annotation.UserId;

public class WebOrderController {

    @EzyAutoBind
    protected WebProductCurrencyService productCurrencyService;

    @EzyAutoBind
    protected WebOrderControllerService orderControllerService;

    @EzyAutoBind
    protected WebOrderValidator orderValidator;

    // region orders
    @Authenticated
    @DoGet("/orders")
    public View ordersGet() {
        // The list view loads no order data; only the title is set before the hook runs.
        View.Builder viewBuilder = View.builder()
            .addVariable("pageTitle", "orders");
        decorateOrdersView(viewBuilder);
        // The template is set after the hook, so any template the hook sets is replaced here;
        // override getOrdersTemplate to change it.
        return viewBuilder
            .template(getOrdersTemplate())
            .build();
    }

    protected void decorateOrdersView(View.Builder viewBuilder) {}

    protected String getOrdersTemplate() {
        return "orders/list";
    }

    @DoGet("/orders/{id}")
    public View ordersIdGet(
        @AccessToken String accessToken,
        @PathVariable long orderId,
        @RequestParam String userUuid
    ) {
        // The same default currency is passed to the service for the order response and exposed to
        // the template as "defaultCurrency".
        ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();
        WebOrderDetailsResponse order = orderControllerService
            .getUserOrderByAccessTokenOrUuid(
                accessToken,
                userUuid,
                orderId,
                defaultCurrency
            );
        // Here the template is set before the hook, so decorateOrderDetailsView can still replace
        // it.
        View.Builder viewBuilder = View.builder()
            .template(getOrderDetailsTemplate())
            .addVariable("order", order)
            .addVariable("defaultCurrency", defaultCurrency)
            .addVariable("pageTitle", "order_details");
        decorateOrderDetailsView(viewBuilder);
        return viewBuilder.build();
    }

    protected void decorateOrderDetailsView(View.Builder viewBuilder) {}

    protected String getOrderDetailsTemplate() {
        return "orders/details";
    }

    @Authenticated
    @DoGet("/orders/{id}/payment-error")
    public View ordersIdPaymentErrorGet(
        @UserId long userId,
        @PathVariable long orderId
    ) {
        // Runs before any view is built, so if the validator rejects the user–order pair, no page
        // is rendered.
        orderValidator.validateUserOrder(userId, orderId);
        View.Builder viewBuilder = View.builder()
            .template(getOrderPaymentErrorTemplate())
            .addVariable("orderId", orderId)
            .addVariable("pageTitle", "payment_error");
        decoratePaymentOrderErrorView(viewBuilder);
        return viewBuilder.build();
    }

    protected void decoratePaymentOrderErrorView(View.Builder viewBuilder) {}

    protected String getOrderPaymentErrorTemplate() {
        return "orders/payment-error";
    }
    // endregion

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

    public void setOrderValidator(WebOrderValidator orderValidator) {
        this.orderValidator = orderValidator;
    }
}
