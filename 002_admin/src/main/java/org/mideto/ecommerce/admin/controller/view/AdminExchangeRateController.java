/*
 * Renders the admin exchange-rate list page. The controller service supplies the exchange rates
 * and the currency service supplies the currencies, and both lists are passed unchanged to one
 * template.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.controller.service.AdminExchangeRateControllerService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;

@Authenticated
@Controller
@EzyFeature("exchange_rate_manager")
@AllArgsConstructor
public class AdminExchangeRateController {
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminExchangeRateControllerService exchangeRateControllerService;

    /**
     * enableAddNewButton is always true, so the list template always gets its add control; both
     * lists are fetched whole on every request, since neither call takes paging arguments.
     */
    @DoGet("/exchange-rates")
    public View platformsGet() {
        return View.builder()
            .template("ecommerce/exchange-rate/list")
            .addVariable("enableAddNewButton", true)
            .addVariable(
                "exchangeRates",
                exchangeRateControllerService.getAllExchangeRates()
            )
            .addVariable("currencies", productCurrencyService.getAllCurrencies())
            .build();
    }
}
