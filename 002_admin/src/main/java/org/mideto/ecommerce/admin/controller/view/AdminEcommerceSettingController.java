/*
 * Serves the admin e-commerce settings page. One GET handler collects whether each of seven
 * background appenders is running, a stored page token and the current values of the e-commerce
 * settings, then renders them into a single template. Each value is registered under its own key
 * with a supplier, the results are gathered by a blocking wait, and the resulting key-to-value map
 * becomes the template's variables. The controller holds no state besides the injected services,
 * so every request reads the values anew.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.appender.AdminAffiliateSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminCustomerSellerCommissionAppender;
import org.mideto.ecommerce.admin.appender.AdminDeliveryOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminProductIndexAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderAppender;
import org.mideto.ecommerce.admin.appender.AdminUserOrderNotificationAppender;
import org.mideto.ecommerce.admin.appender.AdminVoucherSellerCommissionAppender;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.rx.Reactive;

/**
 * Requests must be authenticated and count as the settings_management feature; every dependency is
 * passed through the Lombok-generated constructor in field order.
 */
@Authenticated
@Controller
@EzyFeature("settings_management")
@AllArgsConstructor
public class AdminEcommerceSettingController {

    /**
     * The seven appenders are only asked isStarted here, so the page reports whether each one runs
     * but never starts or stops it.
     */
    private final AdminAffiliateSellerCommissionAppender affiliateSellerCommissionAppender;
    private final AdminCustomerSellerCommissionAppender customerSellerCommissionAppender;
    private final AdminDeliveryOrderAppender deliveryOrderAppender;
    private final AdminProductIndexAppender productIndexAppender;
    private final AdminUserOrderAppender userOrderAppender;
    private final AdminUserOrderNotificationAppender userOrderNotificationAppender;
    private final AdminVoucherSellerCommissionAppender voucherSellerCommissionAppender;
    /**
     * Source of every e-commerce setting on the page except the page token and the appender
     * states.
     */
    private final AdminEcommerceSettingService ecommerceSettingService;
    /**
     * Generic platform setting store, read here by one fixed key for the delivery-order appender
     * page token.
     */
    private final AdminSettingService settingService;

    /**
     * Takes no parameters and returns the settings view.
     */
    @DoGet("/settings")
    public View settingsGet() {
        // The keys passed to register are the variable names the template sees, so renaming one
        // breaks the page unless ecommerce/setting/index is changed to match. blockingGet waits
        // for the registered suppliers and then builds the view from the collected map.
        // shippingFeePayers is added separately because it is the fixed list of enum values rather
        // than a stored setting. The result is cast to View, the type the mapping lambda builds.
        return (View) Reactive.multiple()
            .register("productIndexAppenderStarted", productIndexAppender::isStarted)
            .register("deliveryOrderAppenderStarted", deliveryOrderAppender::isStarted)
            .register("userOrderAppenderStarted", userOrderAppender::isStarted)
            .register(
                "userOrderNotificationAppenderStarted",
                userOrderNotificationAppender::isStarted
            )
            .register(
                "customerSellerCommissionAppenderStarted",
                customerSellerCommissionAppender::isStarted
            )
            .register(
                "voucherSellerCommissionAppenderStarted",
                voucherSellerCommissionAppender::isStarted
            )
            .register(
                "affiliateSellerCommissionAppenderStarted",
                affiliateSellerCommissionAppender::isStarted
            )
            .register("deliveryOrderAppenderPageToken", () ->
                settingService.getTextValue("ecommerce_delivery_orders_appender_page_token")
            )
            .register(
                "orderManagementEmails", 
                ecommerceSettingService::getOrderManagementEmails
            )
            .register(
                "notifyNewOrdersPeriod", 
                ecommerceSettingService::getNotifyNewOrdersPeriod
            )
            .register("newInProductsShowTime", ecommerceSettingService::getNewInProductsShowTime)
            .register(
                "defaultDeliveryRequiredProducts", 
                ecommerceSettingService::isDefaultDeliveryRequiredProducts
            )
            .register(
                "requireCheckoutEmail",
                ecommerceSettingService::isRequireCheckoutEmail
            )
            .register(
                "allowChangeCheckoutProductCount",
                ecommerceSettingService::isAllowChangeCheckoutProductCount
            )
            .register(
                "allowSendingOrderNotificationEmails",
                ecommerceSettingService::isAllowSendingOrderNotificationEmails
            )
            .register(
                "allowSendingPaymentConfirmationNotification",
                ecommerceSettingService::isAllowSendingPaymentConfirmationNotification
            )
            .register(
                "showCollectionName",
                ecommerceSettingService::isShowCollectionName
            )
            .register(
                "showMainCollectionName",
                ecommerceSettingService::isShowMainCollectionName
            )
            .register(
                "showCountrySelectionOnWeb",
                ecommerceSettingService::isWebShowCountrySelection
            )
            .register(
                "userAddressRequiredOnWeb",
                ecommerceSettingService::isWebUserAddressRequired
            )
            .register(
                "defaultShippingFeePayer",
                ecommerceSettingService::getDefaultShippingFeePayer
            )
            .register(
                "allowPaymentWithinPeriod",
                ecommerceSettingService::isAllowPaymentWithinPeriod
            )
            .register(
                "paymentConfirmationPeriodInMinutes",
                ecommerceSettingService::getPaymentConfirmationPeriodInMinutes
            )
            .blockingGet(it ->
                View.builder()
                    .template("ecommerce/setting/index")
                    .addVariables(it.valueMap())
                    .addVariable("shippingFeePayers", ShippingFeePayer.values())
                    .build()
            );
    }
}
