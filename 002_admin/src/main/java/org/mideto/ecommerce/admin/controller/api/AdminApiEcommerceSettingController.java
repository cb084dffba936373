/*
 * Lets an authenticated admin start, stop or restart each of seven background appenders, and save
 * the admin-edited store settings in one request. Every appender endpoint first acts on the live
 * appender bean and then records the new running state through AdminEcommerceSettingService. The
 * stored flag therefore changes only if the action returned without throwing. Restart is always
 * stop then start, and it records true. The bulk settings endpoint validates the whole request
 * before any write, then hands one setter per setting to Reactive and waits for them, so the 204
 * reply comes only after the writes have run.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.appender.AdminAffiliateSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminCustomerSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminDeliveryOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminProductIndexAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderNotificationAppender;
import org.mideto.ecommerce.admin.appender.AdminVoucherSellerCommissionAppender;
import org.mideto.ecommerce.admin.request.AdminSaveSettingsRequest;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.validator.AdminSettingsValidator;
import org.mideto.ezyplatform.rx.Reactive;

/**
 * All routes sit under /api/v1, need an authenticated caller and are grouped under the
 * settings_management feature. The Lombok constructor takes the nine final fields in declaration
 * order, so adding or reordering a field changes its signature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("settings_management")
@AllArgsConstructor
public class AdminApiEcommerceSettingController {

    /**
     * The affiliate-seller-commission routes control this appender, but its running state is
     * stored under the SellerCommissionByAffiliate flag, not a name matching the route.
     */
    private final AdminAffiliateSellerCommissionAppender affiliateSellerCommissionAppender;
    /**
     * The customer-seller-commission routes drive this appender, and its state is saved through
     * the SellerCommissionByLinkedCustomer setter.
     */
    private final AdminCustomerSellerCommissionAppender customerSellerCommissionAppender;
    private final AdminDeliveryOrderAppender deliveryOrderAppender;
    private final AdminProductIndexAppender productIndexAppender;
    private final AdminUserOrderAppender userOrderAppender;
    private final AdminUserOrderNotificationAppender userOrderNotificationAppender;
    /**
     * The voucher-seller-commission routes drive this appender, and its state is saved through the
     * SellerCommissionByVoucher setter.
     */
    private final AdminVoucherSellerCommissionAppender voucherSellerCommissionAppender;
    /**
     * Holds the persisted running flag for each appender plus every store setting written by
     * settingsPut; this controller only writes to it and never reads from it.
     */
    private final AdminEcommerceSettingService ecommerceSettingService;
    /**
     * Runs before any setting is written in settingsPut, so a rejected request leaves the stored
     * settings as they were.
     */
    private final AdminSettingsValidator settingsValidator;

    /**
     * Starts the product index appender and then marks it started. If start throws, the stored
     * flag is left unchanged and the caller gets the error instead of 204.
     */
    @DoPut("/settings/product-index-appender/start")
    public ResponseEntity settingsProductIndexAppenderStartPut() {
        productIndexAppender.start();
        // Written after start so that the saved flag never claims a running appender whose start
        // failed.
        ecommerceSettingService.setProductIndexAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Stops the appender before saving false, the mirror of the start endpoint.
     */
    @DoPut("/settings/product-index-appender/stop")
    public ResponseEntity settingsProductIndexAppenderStopPut() {
        productIndexAppender.stop();
        ecommerceSettingService.setProductIndexAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    /**
     * Restart runs stop first, so start always begins from a stopped appender even when it was
     * already running. The flag is then set to true whatever it was before; for example, an
     * appender that was stopped ends up started and recorded as true.
     */
    @DoPut("/settings/product-index-appender/restart")
    public ResponseEntity settingsProductIndexAppenderRestartPut() {
        productIndexAppender.stop();
        productIndexAppender.start();
        ecommerceSettingService.setProductIndexAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Same start-then-record pattern for the delivery order appender, stored through
     * setDeliveryOrderAppenderStarted.
     */
    @DoPut("/settings/delivery-order-appender/start")
    public ResponseEntity settingsDeliveryOrderAppenderStartPut() {
        deliveryOrderAppender.start();
        ecommerceSettingService.setDeliveryOrderAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Stops delivery order appending, then stores false.
     */
    @DoPut("/settings/delivery-order-appender/stop")
    public ResponseEntity settingsDeliveryOrderAppenderStopPut() {
        deliveryOrderAppender.stop();
        ecommerceSettingService.setDeliveryOrderAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    /**
     * Runs stop then start and records true, even if the appender was stopped before the call.
     */
    @DoPut("/settings/delivery-order-appender/restart")
    public ResponseEntity settingsDeliveryOrderAppenderRestartPut() {
        deliveryOrderAppender.stop();
        deliveryOrderAppender.start();
        ecommerceSettingService.setDeliveryOrderAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Starts the user order appender and records it as started; the flag is written only after
     * start returns.
     */
    @DoPut("/settings/user-order-appender/start")
    public ResponseEntity settingsUserOrderAppenderStartPut() {
        userOrderAppender.start();
        ecommerceSettingService.setUserOrderAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/user-order-appender/stop")
    public ResponseEntity settingsUserOrderAppenderStopPut() {
        userOrderAppender.stop();
        ecommerceSettingService.setUserOrderAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/user-order-appender/restart")
    public ResponseEntity settingsUserOrderAppenderRestartPut() {
        userOrderAppender.stop();
        userOrderAppender.start();
        ecommerceSettingService.setUserOrderAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * The user order notification appender has its own bean and its own flag, separate from the
     * user order appender, so each is started and recorded on its own.
     */
    @DoPut("/settings/user-order-notification-appender/start")
    public ResponseEntity settingsUserOrderNotificationAppenderStartPut() {
        userOrderNotificationAppender.start();
        ecommerceSettingService.setUserOrderNotificationAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/user-order-notification-appender/stop")
    public ResponseEntity settingsUserOrderNotificationAppenderStopPut() {
        userOrderNotificationAppender.stop();
        ecommerceSettingService.setUserOrderNotificationAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/user-order-notification-appender/restart")
    public ResponseEntity settingsUserOrderNotificationAppenderRestartPut() {
        userOrderNotificationAppender.stop();
        userOrderNotificationAppender.start();
        ecommerceSettingService.setUserOrderNotificationAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * The route says customer-seller-commission but the flag is SellerCommissionByLinkedCustomer;
     * both names refer to the same appender, so keep them in step when renaming either one.
     */
    @DoPut("/settings/customer-seller-commission-appender/start")
    public ResponseEntity settingsCustomerSellerCommissionAppenderStartPut() {
        customerSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByLinkedCustomerAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/customer-seller-commission-appender/stop")
    public ResponseEntity settingsCustomerSellerCommissionAppenderStopPut() {
        customerSellerCommissionAppender.stop();
        ecommerceSettingService.setSellerCommissionByLinkedCustomerAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/customer-seller-commission-appender/restart")
    public ResponseEntity settingsCustomerSellerCommissionAppenderRestartPut() {
        customerSellerCommissionAppender.stop();
        customerSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByLinkedCustomerAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Starts the voucher commission appender, then stores the SellerCommissionByVoucher flag as
     * true.
     */
    @DoPut("/settings/voucher-seller-commission-appender/start")
    public ResponseEntity settingsVoucherSellerCommissionAppenderStartPut() {
        voucherSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByVoucherAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/voucher-seller-commission-appender/stop")
    public ResponseEntity settingsVoucherSellerCommissionAppenderStopPut() {
        voucherSellerCommissionAppender.stop();
        ecommerceSettingService.setSellerCommissionByVoucherAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/voucher-seller-commission-appender/restart")
    public ResponseEntity settingsVoucherSellerCommissionAppenderRestartPut() {
        voucherSellerCommissionAppender.stop();
        voucherSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByVoucherAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Starts the affiliate commission appender, then stores the SellerCommissionByAffiliate flag
     * as true.
     */
    @DoPut("/settings/affiliate-seller-commission-appender/start")
    public ResponseEntity settingsAffiliateSellerCommissionAppenderStartPut() {
        affiliateSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByAffiliateAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    @DoPut("/settings/affiliate-seller-commission-appender/stop")
    public ResponseEntity settingsAffiliateSellerCommissionAppenderStopPut() {
        affiliateSellerCommissionAppender.stop();
        ecommerceSettingService.setSellerCommissionByAffiliateAppenderStarted(false);
        return ResponseEntity.noContent();
    }

    /**
     * Runs stop then start on the affiliate appender, and the flag ends up true either way.
     */
    @DoPut("/settings/affiliate-seller-commission-appender/restart")
    public ResponseEntity settingsAffiliateSellerCommissionAppenderRestartPut() {
        affiliateSellerCommissionAppender.stop();
        affiliateSellerCommissionAppender.start();
        ecommerceSettingService.setSellerCommissionByAffiliateAppenderStarted(true);
        return ResponseEntity.noContent();
    }

    /**
     * Saves fifteen settings from one request body. Each getter result is passed on as is, so
     * whatever the validator accepts is exactly what gets stored.
     */
    @DoPut("/settings")
    public ResponseEntity settingsPut(@RequestBody AdminSaveSettingsRequest request) {
        // If validate throws, Reactive has not been built yet, so no setter has run.
        settingsValidator.validate(request);
        // Each registered lambda writes a different setting and reads only the request, so no
        // operation depends on another's result. blockingExecute makes this method wait for them
        // before replying.
        Reactive.multiple()
            .registerOperation(
                () -> ecommerceSettingService.setOrderManagementEmails(
                    request.getOrderManagementEmails()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setNotifyNewOrdersPeriod(
                    request.getNotifyNewOrdersPeriod()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setNewInProductsShowTime(
                    request.getNewInProductsShowTime()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setDefaultDeliveryRequiredProducts(
                    request.isDefaultDeliveryRequiredProducts()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setRequireCheckoutEmail(
                    request.isRequireCheckoutEmail()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setAllowChangeCheckoutProductCount(
                    request.isAllowChangeCheckoutProductCount()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setAllowSendingOrderNotificationEmails(
                    request.isAllowSendingOrderNotificationEmails()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setAllowSendingPaymentConfirmationNotification(
                    request.isAllowSendingPaymentConfirmationNotification()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setShowCollectionName(
                    request.isShowCollectionName()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setShowMainCollectionName(
                    request.isShowMainCollectionName()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setWebShowCountrySelection(
                    request.isShowCountrySelectionOnWeb()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setWebUserAddressRequired(
                    request.isUserAddressRequiredOnWeb()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setDefaultShippingFeePayer(
                    request.getDefaultShippingFeePayer()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setAllowPaymentWithinPeriod(
                    request.isAllowPaymentWithinPeriod()
                )
            )
            .registerOperation(
                () -> ecommerceSettingService.setPaymentConfirmationPeriodInMinutes(
                    request.getPaymentConfirmationPeriodInMinutes()
                )
            )
            .blockingExecute();
        // Reached only after blockingExecute returns, so a client that sees 204 can read back the
        // new values.
        return ResponseEntity.noContent();
    }
}
