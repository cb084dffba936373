/*
 * Handles authenticated create, update and delete of the bank accounts that belong to one shop,
 * and requires the shop_management feature. The shop id comes from the shared
 * /shops/{shopId}/bank-accounts path prefix. Every handler calls AdminShopBankAccountValidator
 * before AdminShopBankAccountService, so a validation failure stops the write. Request bodies are
 * turned into service models by the shared converter together with that shop id.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminShopBankAccountService;
import org.mideto.ecommerce.admin.validator.AdminShopBankAccountValidator;
import org.mideto.ecommerce.request.SaveShopBankAccountRequest;

@Api
@Authenticated
@Controller("/api/v1/shops/{shopId}/bank-accounts")
@EzyFeature(
        "shop_management"
)
@AllArgsConstructor
public class AdminApiShopBankAccountController {

    private final AdminShopBankAccountService shopBankAccountService;
    private final AdminShopBankAccountValidator shopBankAccountValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @DoPost("/add")
    public ResponseEntity addPost(
            @PathVariable long shopId,
            @RequestBody SaveShopBankAccountRequest request
    ) {
        // Add passes only the body to the validator; the shop id is used when building the model,
        // not when validating.
        shopBankAccountValidator.validate(request);
        shopBankAccountService.addBankAccount(
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/{bankAccountId}")
    public ResponseEntity bankAccountIdPut(
            @PathVariable("shopId") long shopId,
            @PathVariable("bankAccountId") long bankAccountId,
            @RequestBody SaveShopBankAccountRequest request
    ) {
        // Update validation receives the shop id and the account id along with the body, so the
        // validator sees which shop and account the change is meant for.
        shopBankAccountValidator.validate(
                shopId,
                bankAccountId,
                request
        );
        // The path's bankAccountId selects the account to change, and the model is built from the
        // path's shopId and the body.
        shopBankAccountService.updateBankAccount(
                bankAccountId,
                requestToModelConverter.toModel(
                        shopId,
                        request
                )
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/{bankAccountId}")
    public ResponseEntity bankAccountIdDelete(
            @PathVariable("shopId") long shopId,
            @PathVariable("bankAccountId") long bankAccountId
    ) {
        // Delete has no body, so only the shop and account id pair is validated; the service then
        // deletes by the account id alone.
        shopBankAccountValidator.validateShopBankAccountId(
                shopId,
                bankAccountId
        );
        shopBankAccountService.deleteBankAccountById(bankAccountId);
        return ResponseEntity.noContent();
    }
}
