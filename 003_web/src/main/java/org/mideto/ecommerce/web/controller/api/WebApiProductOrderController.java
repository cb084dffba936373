/*
 * Creates an order for a product named by code from a JSON request body. The new user id and order
 * id come back in the response body and also as two cookies. The request is validated against the
 * product code, converted to a model and passed to WebProductOrderControllerService. The cookies'
 * domain is the host of the web URL read from WebSettingService.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import java.net.URI;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.mideto.ecommerce.web.controller.service.WebProductOrderControllerService;
import org.mideto.ecommerce.web.converter.WebEcommerceRequestToModelConverter;
import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ecommerce.web.request.WebCreateProductOrderRequest;
import org.mideto.ecommerce.web.response.WebCreateProductOrderResponse;
import org.mideto.ecommerce.web.validator.WebProductOrderValidator;
import org.mideto.ezyplatform.web.service.WebSettingService;

@Api
@SuppressWarnings("checkstyle:LocalFinalVariableName")
public class WebApiProductOrderController {

    @EzyAutoBind
    protected WebSettingService settingService;
    @EzyAutoBind
    protected WebProductOrderControllerService productOrderControllerService;
    @EzyAutoBind
    protected WebProductOrderValidator productOrderValidator;
    @EzyAutoBind
    protected WebEcommerceRequestToModelConverter requestToModelConverter;

    @DoPost("/products/{productCode}/orders/create")
    public WebCreateProductOrderResponse productsProductCodeOrdersCreatePost(
        HttpServletResponse response,
        @PathVariable String productCode,
        @RequestBody WebCreateProductOrderRequest request
    ) {
        // Validation runs before conversion, so the converter only receives requests the validator
        // accepted.
        productOrderValidator.validate(productCode, request);
        WebCreateProductOrderModel model =
            requestToModelConverter.toModel(request);
        WebCreateProductOrderResponse responseBody =
            productOrderControllerService.createProductOrder(
                productCode,
                model
            );
        // Each cookie value is the string form of an id from the service's response, so a user id
        // of 42 gives the value "42".
        Cookie userIdCooke = new Cookie(
            "userId",
            String.valueOf(responseBody.getUserId())
        );
        // Path "/" sends the cookie with every path on the domain. A max age of 5 seconds makes
        // the browser discard it five seconds after the response.
        userIdCooke.setPath("/");
        userIdCooke.setMaxAge(5);
        // Only the host part of the web URL becomes the cookie domain; scheme, port and path are
        // dropped. URI.create throws IllegalArgumentException on a malformed URL. getHost returns
        // null when the URL has no host.
        String webUrl = settingService.getWebUrl();
        String domain = URI.create(webUrl).getHost();
        userIdCooke.setDomain(domain);
        // Gets the same path, 5-second lifetime and domain as the user id cookie.
        Cookie orderIdCookie = new Cookie(
            "orderId",
            String.valueOf(responseBody.getOrderId())
        );
        orderIdCookie.setPath("/");
        orderIdCookie.setMaxAge(5);
        orderIdCookie.setDomain(domain);
        // Cookies are added only after the order is created, so a failed validation or creation
        // sends no cookies.
        response.addCookie(userIdCooke);
        response.addCookie(orderIdCookie);
        return responseBody;
    }

    /**
     * Setters assign the collaborators directly with no null check.
     */
    public void setSettingService(WebSettingService settingService) {
        this.settingService = settingService;
    }

    public void setProductOrderControllerService(
        WebProductOrderControllerService productOrderControllerService
    ) {
        this.productOrderControllerService = productOrderControllerService;
    }

    public void setProductOrderValidator(
        WebProductOrderValidator productOrderValidator
    ) {
        this.productOrderValidator = productOrderValidator;
    }

    public void setRequestToModelConverter(
        WebEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.requestToModelConverter = requestToModelConverter;
    }
}
