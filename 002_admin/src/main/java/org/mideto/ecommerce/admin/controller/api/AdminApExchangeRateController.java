/*
 * Serves authenticated REST endpoints under /api/v1 to read, add, update and delete exchange
 * rates, enabled by the exchange_rate_management feature. A read goes through the controller
 * service, which builds the response object. Each write first calls the validator and then passes
 * plain values to the exchange rate service. Writes answer with an empty no-content response.
 * Lombok's all-args constructor injects the three final collaborators.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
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
import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.service.AdminExchangeRateControllerService;
import org.mideto.ecommerce.admin.service.AdminExchangeRateService;
import org.mideto.ecommerce.admin.validator.AdminExchangeRateValidator;
import org.mideto.ecommerce.request.AddExchangeRateRequest;
import org.mideto.ecommerce.request.UpdateExchangeRateRequest;
import org.mideto.ecommerce.response.ExchangeRateResponse;

@Api
@Controller("/api/v1")
@Authenticated
@EzyFeature("exchange_rate_management")
@AllArgsConstructor
public class AdminApExchangeRateController {

    private final AdminExchangeRateService exchangeRateService;
    private final AdminExchangeRateControllerService exchangeRateControllerService;
    private final AdminExchangeRateValidator exchangeRateValidator;

    @DoGet("/exchange-rates/{id}")
    public ExchangeRateResponse exchangeRatesIdGet(
        @PathVariable long id
    ) {
        // The id from the path goes to the controller service with no validation step here, so any
        // handling of a missing id is left to that service.
        return exchangeRateControllerService.getExchangeRateById(id);
    }

    @DoPost("/exchange-rates/add")
    public ResponseEntity exchangeRatesAdd(
        @RequestBody AddExchangeRateRequest request
    ) {
        // Validation runs before the add, so anything it rejects stops the request before a rate
        // is written.
        exchangeRateValidator.validate(request);
        // The request is unpacked into shop id, source currency id, target currency id and value;
        // the new rate's id is not returned to the caller.
        exchangeRateService.addExchangeRate(
            request.getShopId(),
            request.getFromCurrencyId(),
            request.getToCurrencyId(),
            request.getValue()
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/exchange-rates/{id}")
    public ResponseEntity exchangeRatesIdPut(
        @PathVariable long id,
        @RequestBody UpdateExchangeRateRequest request
    ) {
        // Only the value is checked on update. The path id itself is not validated here.
        exchangeRateValidator.validateExchangeRateValue(
            request.getValue()
        );
        // Only the id and the new value reach the service, so this endpoint cannot change a rate's
        // shop or currency pair.
        exchangeRateService.updateExchangeRate(
            id,
            request.getValue()
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/exchange-rates/{id}")
    public ResponseEntity exchangeRatesIdDelete(
        @PathVariable long id
    ) {
        // Deletion is not preceded by any validator call, unlike add and update.
        exchangeRateService.deleteExchangeRateById(id);
        return ResponseEntity.noContent();
    }
}
