/*
 * Authenticated admin QR code endpoints under /api/v1, built on the shared ApiQrCodeController.
 * Two handlers override superclass methods only to carry this class's mappings, and then delegate
 * back unchanged. The payment handler works in a fixed order: it loads the order, checks that the
 * order's creator is a valid user, and reads the default currency. It then asks
 * AdminQrCodeControllerService for a code built from the creator's username, the order id, the
 * order total and that currency. Its four collaborators are field-bound and can also be set
 * through setters.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import org.mideto.ecommerce.admin.controller.service.AdminQrCodeControllerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.validator.AdminOrderValidator;
import org.mideto.ecommerce.controller.api.ApiQrCodeController;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.request.GenerateQrCodeRequest;
import org.mideto.ecommerce.response.QrCodeResponse;
import org.mideto.ezyplatform.admin.validator.AdminUsersValidator;
import org.mideto.ezyplatform.model.UserModel;

@Api
@Authenticated
@Controller("/api/v1")
public class AdminApiQrCodeController extends ApiQrCodeController {

    @EzyAutoBind
    private AdminProductCurrencyService currencyService;
    @EzyAutoBind
    private AdminQrCodeControllerService qrCodeControllerService;
    @EzyAutoBind
    private AdminOrderValidator orderValidator;
    @EzyAutoBind
    private AdminUsersValidator usersValidator;

    /**
     * This override adds only the admin controller's annotations; request handling is the
     * superclass's.
     */
    @Override
    @DoPost("/qr-code")
    public ResponseEntity qrCodePost(@RequestBody GenerateQrCodeRequest request) {
        return super.qrCodePost(request);
    }

    /**
     * This handler passes both path ids through to the superclass version untouched.
     */
    @Override
    @DoGet("/users/{userId}/orders/{orderId}/qr-code")
    public ResponseEntity usersUserIdOrdersOrderIdQrCodeGet(@PathVariable long userId, @PathVariable long orderId) {
        return super.usersUserIdOrdersOrderIdQrCodeGet(userId, orderId);
    }

    @DoPost("/orders/{orderId}/generate-payment-qr-code")
    public QrCodeResponse usersIdGeneratePaymentQrCodePost(@PathVariable long orderId) {
        // The validator returns the order itself, which supplies the creator id and the total used
        // below.
        OrderModel order = orderValidator.validateOrderIdAndGet(orderId);
        // The username in the code belongs to the order's creator, not to the admin making the
        // call. The creator must still pass user validation.
        UserModel user = usersValidator.validateUserId(order.getCreatorUserId());
        // The default currency, not anything read from the order, labels the amount.
        ProductCurrencyModel currency = currencyService.getDefaultCurrency();
        return qrCodeControllerService.generatePaymentQrCodeByUserNameAndOrderIdAndAmount(
            user.getUsername(),
            orderId,
            order.getTotalAmountMoney(),
            currency
        );
    }

    /**
     * The setters give another way to assign the auto-bound fields, each replacing whatever the
     * container set.
     */
    public void setCurrencyService(AdminProductCurrencyService currencyService) {
        this.currencyService = currencyService;
    }

    public void setQrCodeControllerService(AdminQrCodeControllerService qrCodeControllerService) {
        this.qrCodeControllerService = qrCodeControllerService;
    }

    public void setOrderValidator(AdminOrderValidator orderValidator) {
        this.orderValidator = orderValidator;
    }

    public void setUsersValidator(AdminUsersValidator usersValidator) {
        this.usersValidator = usersValidator;
    }
}
