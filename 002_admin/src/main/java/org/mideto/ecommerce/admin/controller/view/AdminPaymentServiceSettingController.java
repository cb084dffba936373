/*
 * Renders the admin payment-service pages: a list of all payment-service settings, a read-only
 * details page and an edit form. The details and edit pages look a setting up by the code in the
 * path. The edit form also receives banks sorted by name, all currencies, the default currency and
 * every setting status as its choices. Both pages that take a code share a builder that marks the
 * payment-services menu as current.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminPaymentServiceSettingControllerService;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;

@Authenticated
@Controller
@EzyFeature("payment_management")
@AllArgsConstructor
public class AdminPaymentServiceSettingController {
    private final AdminBankService bankService;
    private final AdminProductCurrencyService currencyService;
    private final AdminPaymentServiceSettingControllerService paymentServiceSettingControllerService;

    /**
     * The list page uses a plain builder, so it carries none of the menu or breadcrumb variables
     * from newViewBuilder.
     */
    @DoGet("/payment-services")
    public View paymentServicesGet() {
        return View.builder()
            .template("ecommerce/payment-service/list")
            .addVariable(
                "paymentServiceSettings",
                paymentServiceSettingControllerService.getAllPaymentServiceSettings()
            )
            .build();
    }

    /**
     * Does the same code lookup as the details page; the extra lists feed the form's choices, and
     * statuses comes from the enum, so a new status value appears here without changing this
     * method.
     */
    @DoGet("/payment-services/{code}/edit")
    public View paymentServicesCodeEditGet(
        @PathVariable String code
    ) {
        AdminPaymentServiceSettingDetailsResponse paymentServiceSetting =
            paymentServiceSettingControllerService.getPaymentServiceSettingByCode(code);
        return newViewBuilder()
            .template("ecommerce/payment-service/edit")
            .addVariable("paymentServiceSetting", paymentServiceSetting)
            .addVariable("banks", bankService.getAllBanksSortByName())
            .addVariable("currencies", currencyService.getAllCurrencies())
            .addVariable("defaultCurrency", currencyService.getDefaultCurrency())
            .addVariable("statuses", PaymentServiceSettingStatus.values())
            .build();
    }

    /**
     * Shows the setting read-only, with the edit button enabled so the page can lead to the edit
     * form.
     */
    @DoGet("/payment-services/{code}")
    public View paymentServicesCodeGet(
        @PathVariable String code
    ) {
        AdminPaymentServiceSettingDetailsResponse paymentServiceSetting =
            paymentServiceSettingControllerService.getPaymentServiceSettingByCode(code);
        return newViewBuilder()
            .template("ecommerce/payment-service/details")
            .addVariable("enableEditButton", true)
            .addVariable("paymentServiceSetting", paymentServiceSetting)
            .build();
    }

    /**
     * Sets the current menu and breadcrumb variables for the pages that show one setting; each
     * caller supplies its own template.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.payment_services")
            .addVariable("currentParentTitle", "payment_services")
            .addVariable("currentParentURL", "/ecommerce/payment-service");
    }

}
