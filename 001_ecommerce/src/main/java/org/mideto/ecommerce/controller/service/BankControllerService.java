/*
 * Serves bank data to controllers as single lookups, a name-sorted full list and token-based
 * pages. Each path fetches BankModel values through the bank services and has the decorator turn
 * them into BankResponse as the last step. A missing bank becomes an HTTP not-found error, so
 * callers never get a null response.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.controller.decorator.BankModelDecorator;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.pagination.BankFilter;
import org.mideto.ecommerce.response.BankResponse;
import org.mideto.ecommerce.service.BankService;
import org.mideto.ecommerce.service.PaginationBankService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

public class BankControllerService {

    private final BankService bankService;
    private final PaginationBankService paginationBankService;
    private final BankModelDecorator bankModelDecorator;

    public BankControllerService(
        BankService bankService,
        PaginationBankService paginationBankService,
        BankModelDecorator bankModelDecorator
    ) {
        this.bankService = bankService;
        this.paginationBankService = paginationBankService;
        this.bankModelDecorator = bankModelDecorator;
    }

    /**
     * A null model from the service raises HttpNotFoundException whose body holds the single entry
     * bank=notFound; only a found model reaches the decorator.
     */
    public BankResponse getBankById(long bankId) {
        BankModel model = bankService.getBankById(bankId);
        if (model == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("bank", "notFound")
            );
        }
        return bankModelDecorator.decorate(model);
    }

    public List<BankResponse> getAllBanks() {
        List<BankModel> models = bankService.getAllBanksSortByName();
        return bankModelDecorator.decorate(models);
    }

    /**
     * Passes the filter, both page tokens, the lastPage flag and the limit unchanged to
     * PaginationModelFetchers, with the pagination bank service as the data source, then decorates
     * the whole page of models into responses.
     */
    public PaginationModel<BankResponse> getBankPagination(
        BankFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<BankModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationBankService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        return bankModelDecorator.decorate(pagination);
    }
}
