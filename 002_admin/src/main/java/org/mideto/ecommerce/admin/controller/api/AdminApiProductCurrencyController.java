/*
 * Serves admin REST endpoints under /api/v1 to read, add, update and delete product currencies and
 * to choose the default one. Reads and deletes go straight to the currency service. Add and update
 * are validated first and then converted by the shared request converter. The default currency is
 * stored through the e-commerce setting service instead of on the currency record.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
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

import java.util.Collections;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.validator.AdminProductCurrencyValidator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.request.SaveProductCurrencyRequest;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductCurrencyController {

	private final AdminEcommerceSettingService settingService;
	private final AdminProductCurrencyService productCurrencyService;
	private final AdminProductCurrencyValidator productCurrencyValidator;
	private final AdminEcommerceRequestToModelConverter requestToModelConverter;

	@DoGet("/currencies/{id}")
	public ProductCurrencyModel currenciesIdGet(@PathVariable long id) {
		ProductCurrencyModel model = productCurrencyService.getCurrencyById(id);
		// A missing currency becomes an HTTP 404 whose body maps "currency" to "notFound", rather
		// than a null response.
		if (model == null) {
			throw new HttpNotFoundException(Collections.singletonMap("currency", "notFound"));
		}
		return model;
	}

	@DoPost("/currencies/add")
	public ResponseEntity currenciesAddPost(
		@RequestBody SaveProductCurrencyRequest request
	) {
		// Validation precedes conversion, so an invalid request never reaches the currency
		// service.
		productCurrencyValidator.validate(request);
		productCurrencyService.addCurrency(requestToModelConverter.toModel(request));
		return ResponseEntity.noContent();
	}

	@DoPut("/currencies/{id}")
	public ResponseEntity currenciesIdPut(
		@PathVariable long id,
		@RequestBody SaveProductCurrencyRequest request
	) {
		// The id-aware overload validates the request against the currency being updated.
		productCurrencyValidator.validate(id, request);
		productCurrencyService.updateCurrency(
			id,
			requestToModelConverter.toModel(request)
		);
		return ResponseEntity.noContent();
	}

	@DoDelete("/currencies/{id}")
	public ResponseEntity currenciesIdDelete(@PathVariable long id) {
		// The id is forwarded without a lookup in this handler.
		productCurrencyService.deleteCurrency(id);
		return ResponseEntity.noContent();
	}

	@DoPut("/currencies/{id}/set-as-default")
	public ResponseEntity currenciesIdSetAsDefaultPut(@PathVariable long id) {
		// Only the id is written to the settings; this handler does not read or change the
		// currency itself.
		settingService.setDefaultCurrencyId(id);
		return ResponseEntity.noContent();
	}

	public AdminApiProductCurrencyController(
		AdminEcommerceSettingService settingService,
		AdminProductCurrencyService productCurrencyService,
		AdminProductCurrencyValidator productCurrencyValidator,
		AdminEcommerceRequestToModelConverter requestToModelConverter
	) {
		this.settingService = settingService;
		this.productCurrencyService = productCurrencyService;
		this.productCurrencyValidator = productCurrencyValidator;
		this.requestToModelConverter = requestToModelConverter;
	}
}
