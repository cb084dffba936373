/*
 * Serves authenticated admin JSON endpoints under /api/v1 for the bank_management feature. It
 * lists banks page by page, creates, updates, deletes and switches their status, and imports banks
 * fetched for a country code. Create and update requests go through the bank validator first, then
 * the shared request-to-model converter, then the bank service. Status changes pass BankStatus
 * constants as strings. The import stores each fetched bank's logo as a media file and then adds
 * the bank as inactivated, but only when no bank with that code exists yet.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminBankControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.manager.AdminBanksFetcherManager;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.validator.AdminBankValidator;
import org.mideto.ecommerce.entity.BankStatus;
import org.mideto.ecommerce.model.BankFromApiModel;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.pagination.DefaultBankFilter;
import org.mideto.ecommerce.request.SaveBankRequest;
import org.mideto.ecommerce.response.BankResponse;
import org.mideto.ezyplatform.admin.controller.service.AdminMediaControllerService;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.entity.MediaType;
import org.mideto.ezyplatform.entity.UploadFrom;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("bank_management")
public class AdminApiBankController extends EzyLoggable {

    private final AdminBanksFetcherManager banksFetcherManager;
    private final AdminBankService bankService;
    private final AdminMediaControllerService mediaControllerService;
    private final AdminBankControllerService bankControllerService;
    private final AdminBankValidator bankValidator;
    private final AdminCommonValidator commonValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiBankController(
        AdminBanksFetcherManager banksFetcherManager,
        AdminBankService bankService,
        AdminMediaControllerService mediaControllerService,
        AdminBankControllerService bankControllerService,
        AdminBankValidator bankValidator,
        AdminCommonValidator commonValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.banksFetcherManager = banksFetcherManager;
        this.bankService = bankService;
        this.mediaControllerService = mediaControllerService;
        this.bankControllerService = bankControllerService;
        this.bankValidator = bankValidator;
        this.commonValidator = commonValidator;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoGet("/banks")
    public PaginationModel<BankResponse> banksGet(
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit) {
        // The page size is checked before any filter is built. When the client sends no limit, the
        // default of 30 is what gets checked.
        commonValidator.validatePageSize(limit);
        // Status and keyword go through trimOrNull before they enter the filter. The page tokens
        // and the lastPage flag pass through unchanged, so the controller service alone decides
        // which page and direction to load.
        return bankControllerService.getBankPagination(
            DefaultBankFilter.builder()
                .status(StringConverters.trimOrNull(status))
                .likeKeyword(StringConverters.trimOrNull(keyword))
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }

    @DoPost("/banks/add")
    public AddedIdResponse banksAddPost(@RequestBody SaveBankRequest request) {
        // Validation comes before conversion, so a request the validator rejects never reaches
        // addBank. The generated id from the service is returned to the client inside
        // AddedIdResponse.
        bankValidator.validate(request);
        long addedId = bankService.addBank(
            requestToModelConverter.toModel(request)
        );
        return new AddedIdResponse(addedId);
    }

    @DoPut("/banks/{id}")
    public ResponseEntity banksIdPut(
        @PathVariable("id") long bankId,
        @RequestBody SaveBankRequest request
    ) {
        // This overload also takes the path id, unlike the add path, so the check can relate the
        // request to the bank being edited.
        bankValidator.validate(bankId, request);
        bankService.updateBank(
            bankId,
            requestToModelConverter.toModel(request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/banks/{id}")
    public ResponseEntity banksIdDelete(@PathVariable("id") long bankId) {
        // The reply is 204 with no body. Nothing about the deleted row is echoed back.
        bankService.deleteBankById(bankId);
        return ResponseEntity.noContent();
    }

    @DoPut("/banks/{id}/activate")
    public ResponseEntity banksIdActivatePut(@PathVariable("id") long bankId) {
        // The status is stored as the enum's string form. Activate and deactivate differ only in
        // the constant passed here.
        bankService.updateBankStatus(bankId, BankStatus.ACTIVATED.toString());
        return ResponseEntity.noContent();
    }

    @DoPut("/banks/{id}/deactivate")
    public ResponseEntity banksIdDeactivatePut(@PathVariable("id") long bankId) {
        bankService.updateBankStatus(bankId, BankStatus.INACTIVATED.toString());
        return ResponseEntity.noContent();
    }


    @DoPost("/countries/{code}/fetch-banks")
    public ResponseEntity countriesCodeFetchBanksPost(
        @PathVariable String code
    ) throws Exception {
        // The manager resolves banks for the country code from the path. An exception it throws
        // leaves this method and ends the import loop part way.
        List<BankFromApiModel> banks =
            banksFetcherManager.getBanksByCountryCode(code);
        for (BankFromApiModel bank : banks) {
            String bankCode = bank.getCode();
            // saveBankLogoImage runs while the model is being built. It is therefore called for
            // every fetched bank, including banks skipped by the code check below. Imported banks
            // always start as INACTIVATED.
            SaveBankModel saveBank = SaveBankModel.builder()
                .name(bank.getName())
                .code(bankCode)
                .binCode(bank.getBinCode())
                .logoImageId(saveBankLogoImage(bank.getLogoImageUrl()))
                .status(BankStatus.INACTIVATED.toString())
                .build();
            // Only banks whose code is not already stored are added. Running the import again for
            // the same country does not re-add banks that already exist.
            if (this.bankService.getBankByCode(bankCode) == null) {
                this.bankService.addBank(saveBank);
            }
        }
        return ResponseEntity.noContent();
    }

    /**
     * The URL is stored as an IMAGE media file uploaded from ADMIN. The long id returned becomes
     * the bank's logoImageId.
     */
    private long saveBankLogoImage(String imageUrl) {
        return mediaControllerService
            .saveMediaFile(
                MediaType.IMAGE, imageUrl, UploadFrom.ADMIN, 0, 0
            );
    }
}
