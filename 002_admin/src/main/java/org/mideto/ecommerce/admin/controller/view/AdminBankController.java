/*
 * Serves the admin HTML pages for banks: a searchable list, an add form, a details page and an
 * edit form. The list page combines the country codes known to the banks fetcher manager with
 * country data from the country service. The details and edit pages load the same BankResponse
 * through the bank controller service. All pages except the list share the menu variables from
 * newViewBuilder.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminBankControllerService;
import org.mideto.ecommerce.admin.manager.AdminBanksFetcherManager;
import org.mideto.ecommerce.admin.service.AdminCountryService;
import org.mideto.ecommerce.entity.BankStatus;
import org.mideto.ecommerce.response.BankResponse;

@Authenticated
@Controller
@EzyFeature("bank_management")
@AllArgsConstructor
public class AdminBankController {

    private final AdminBanksFetcherManager banksFetcherManager;
    private final AdminCountryService countryService;
    private final AdminBankControllerService bankControllerService;

    /**
     * The status and keyword parameters go back to the template unchanged, so the search form can
     * show the current filter. The country choices come from the fetcher manager's sorted codes,
     * resolved into countries by the country service.
     */
    @DoGet("/banks")
    public View banksGet(
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword
    ) {
        return View.builder()
            .template("ecommerce/bank/list")
            .addVariable(
                "countryOfBanks",
                countryService.getCountriesByCodes(
                    banksFetcherManager.getSortedFetcherCountryCodes()
                )
            )
            .addVariable("bankStatuses", BankStatus.values())
            .addVariable("bankSearchStatus", status)
            .addVariable("bankSearchKeyword", keyword)
            .addVariable("enableAddNewButton", true)
            .build();
    }

    @DoGet("/banks/add")
    public View banksAddGet() {
        return newViewBuilder()
            .template("ecommerce/bank/add")
            .addVariable("statuses", BankStatus.values())
            .build();
    }

    /**
     * The details and edit pages both look the bank up through bankControllerService.getBankById.
     * Only the details page turns on the edit button.
     */
    @DoGet("/banks/{id}")
    public View banksIdGet(
        @PathVariable long bankId
    ) {
        BankResponse bank = bankControllerService.getBankById(bankId);
        return newViewBuilder()
            .template("ecommerce/bank/details")
            .addVariable("enableEditButton", true)
            .addVariable("bank", bank)
            .build();
    }

    /**
     * The edit page adds the BankStatus values so the form can offer every status.
     */
    @DoGet("/banks/{id}/edit")
    public View banksIdEditGet(
        @PathVariable long bankId
    ) {
        BankResponse bank = bankControllerService.getBankById(bankId);
        return newViewBuilder()
            .template("ecommerce/bank/edit")
            .addVariable("bank", bank)
            .addVariable("statuses", BankStatus.values())
            .build();
    }

    /**
     * Gives the add, details and edit pages the "ecommerce.banks" menu and the breadcrumb back to
     * the list.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.banks")
            .addVariable("currentParentTitle", "banks")
            .addVariable("currentParentURL", "/ecommerce/banks");
    }
}
