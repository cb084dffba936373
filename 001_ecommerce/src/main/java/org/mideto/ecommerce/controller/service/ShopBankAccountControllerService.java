/*
 * Turns shop bank account records from the service layer into response objects by passing every
 * model it gets through the decorator. Single lookups by id turn a missing record into an HTTP
 * not-found error. The list lookups, for default accounts and for one shop's accounts, hand the
 * decorator whatever list the service returns.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.controller.decorator.ShopBankAccountModelDecorator;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.service.ShopBankAccountService;

@AllArgsConstructor
public class ShopBankAccountControllerService {

    private final ShopBankAccountService bankAccountService;
    private final ShopBankAccountModelDecorator bankAccountModelDecorator;

    public ShopBankAccountResponse getBankAccountById(long shopBankAccountId) {
        ShopBankAccountModel model = bankAccountService.getBankAccountById(shopBankAccountId);
        // A missing account becomes an HttpNotFoundException whose body maps "shopBankAccount" to
        // "notFound", so callers never receive a null response.
        if (model == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("shopBankAccount", "notFound")
            );
        }
        return bankAccountModelDecorator.decorate(model);
    }

    /**
     * No empty or null check is done here; the service's list goes straight to the list overload
     * of the decorator.
     */
    public List<ShopBankAccountResponse> getDefaultBankAccounts() {
        List<ShopBankAccountModel> models = bankAccountService.getDefaultBankAccounts();
        return bankAccountModelDecorator.decorate(models);
    }

    public List<ShopBankAccountResponse> getBankAccountsByShopId(long shopId) {
        List<ShopBankAccountModel> models = bankAccountService.getBankAccountsByShopId(shopId);
        return bankAccountModelDecorator.decorate(models);
    }
}
