/*
 * Serves the admin pages for delivery service settings. These are a list of all settings, a
 * details page and an edit form, and both of the latter are keyed by the service's string code,
 * not a numeric id. The details and edit handlers load the same settings response through the
 * controller service. The edit page also adds currency data and the setting statuses. Both share
 * the menu variables from newViewBuilder.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminDeliveryServiceSettingControllerService;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;

@Authenticated
@Controller
@EzyFeature("delivery_management")
@AllArgsConstructor
public class AdminDeliveryServiceSettingController {

    private final AdminProductCurrencyService currencyService;
    private final AdminEcommerceSettingService settingService;
    private final AdminDeliveryServiceSettingControllerService
        deliveryServiceSettingControllerService;

    /**
     * Along with all settings, the list gets the code of the default delivery service from the
     * e-commerce settings, so the template can match it against each setting's code.
     */
    @DoGet("/delivery-services")
    public View deliveryServicesGet() {
        return View.builder()
            .template("ecommerce/delivery-service/list")
            .addVariable(
                "deliveryServiceSettings",
                deliveryServiceSettingControllerService
                    .getAllDeliveryServiceSettings()
            )
            .addVariable(
                "defaultDeliveryServiceCode",
                settingService.getDefaultDeliveryServiceCode()
            )
            .build();
    }

    /**
     * The edit form needs every currency and the default currency for its money fields. It also
     * needs the DeliveryServiceSettingStatus values for its status choice.
     */
    @DoGet("/delivery-services/{code}/edit")
    public View deliveryServicesCodeEditGet(
        @PathVariable String code
    ) {
        AdminDeliveryServiceSettingDetailsResponse deliveryServiceSetting =
            deliveryServiceSettingControllerService
                .getDeliveryServiceSettingByCode(code);
        return newViewBuilder()
            .template("ecommerce/delivery-service/edit")
            .addVariable("deliveryServiceSetting", deliveryServiceSetting)
            .addVariable("currencies", currencyService.getAllCurrencies())
            .addVariable(
                "defaultCurrency",
                currencyService.getDefaultCurrency()
            )
            .addVariable(
                "statuses",
                DeliveryServiceSettingStatus.values()
            )
            .build();
    }

    /**
     * Uses the same lookup as the edit page but only turns on the edit button, with no currency or
     * status data.
     */
    @DoGet("/delivery-services/{code}")
    public View deliveryServicesCodeGet(
        @PathVariable String code
    ) {
        AdminDeliveryServiceSettingDetailsResponse deliveryServiceSetting =
            deliveryServiceSettingControllerService
                .getDeliveryServiceSettingByCode(code);
        return newViewBuilder()
            .template("ecommerce/delivery-service/details")
            .addVariable("enableEditButton", true)
            .addVariable("deliveryServiceSetting", deliveryServiceSetting)
            .build();
    }

    /**
     * Gives the details and edit pages the "ecommerce.delivery_services" menu and the breadcrumb
     * back to the list.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.delivery_services")
            .addVariable("currentParentTitle", "delivery_services")
            .addVariable("currentParentURL", "/ecommerce/delivery-services");
    }
}
