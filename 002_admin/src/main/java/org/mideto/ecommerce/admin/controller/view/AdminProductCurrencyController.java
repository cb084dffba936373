/*
 * Serves the admin currency list page, filling one template with every currency, the selectable
 * status and symbol-position values, and the configured default currency id, all read fresh on
 * each request.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;

import static lombok.AccessLevel.PRIVATE;

@Authenticated
@Controller
@EzyFeature("product_management")
@AllArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class AdminProductCurrencyController {

    /**
     * Supplies the default currency id, which the template receives apart from the currency list
     * rather than as a flag on one of its entries.
     */
    private AdminEcommerceSettingService settingService;
    private AdminProductCurrencyService productCurrencyService;

    @DoGet(uri = "/currencies")
    public View currenciesGet() {
        // Both enum arrays are passed whole, so a constant added to ProductCurrencyStatus or
        // CurrencySymbolPosition reaches the template without any change here; the add-button flag
        // is fixed to true.
        return View.builder()
            .template("ecommerce/currency/list")
            .addVariable("enableAddNewButton", true)
            .addVariable("currencies", productCurrencyService.getAllCurrencies())
            .addVariable("currencyStatuses", ProductCurrencyStatus.values())
            .addVariable(
                "defaultCurrencyId",
                settingService.getDefaultCurrencyId()
            )
            .addVariable(
                "currencySymbolPositions",
                CurrencySymbolPosition.values()
            )
            .build();
    }
}
