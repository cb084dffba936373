/*
 * Provides admin API endpoints to list, save and delete the price entries of a product, keyed by
 * size and color. Reads go through a controller-level service that returns response objects for
 * one currency. Writes validate the product id and the request, then hand a converted model to the
 * plain price service. Deletion works on the price entry id alone.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminProductSizeColorPriceControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductSizeColorPriceService;
import org.mideto.ecommerce.admin.validator.AdminProductSizeColorPriceValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.request.SaveProductSizeColorPriceRequest;
import org.mideto.ecommerce.response.ProductSizeColorPriceResponse;

/**
 * Routes sit under /api/v1, require authentication and belong to the product_management feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductSizeColorPriceController {

    private final AdminProductSizeColorPriceService productSizeColorPriceService;
    /**
     * Kept apart from the price service above. Only the read endpoint uses it, and it returns
     * response objects rather than models.
     */
    private final AdminProductSizeColorPriceControllerService productSizeColorPriceControllerService;
    private final AdminProductValidator productValidator;
    private final AdminProductSizeColorPriceValidator productSizeColorPriceValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiProductSizeColorPriceController(
        AdminProductSizeColorPriceService productSizeColorPriceService,
        AdminProductSizeColorPriceControllerService productSizeColorPriceControllerService,
        AdminProductValidator productValidator,
        AdminProductSizeColorPriceValidator productSizeColorPriceValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.productSizeColorPriceService = productSizeColorPriceService;
        this.productSizeColorPriceControllerService = productSizeColorPriceControllerService;
        this.productValidator = productValidator;
        this.productSizeColorPriceValidator = productSizeColorPriceValidator;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoGet("/products/{productId}/size-color-prices")
    public List<ProductSizeColorPriceResponse> productsProductIdSizeColorPricesGet(
        @PathVariable long productId,
        @RequestParam("currencyId") long currencyId
    ) {
        // Prices are fetched for the single currency named by the currencyId query parameter,
        // together with the path product id.
        return productSizeColorPriceControllerService
            .getProductSizeColorPricesByProductIdAndCurrencyId(
                productId,
                currencyId
            );
    }

    @DoPut("/products/{productId}/size-color-price")
    public ResponseEntity productsProductIdSizeColorPricePut(
        @PathVariable long productId,
        @RequestBody SaveProductSizeColorPriceRequest request
    ) {
        // The product returned by this check is not used here, so only the check itself matters.
        // It runs before the request check and the save.
        productValidator.validateProductId(productId);
        productSizeColorPriceValidator.validate(request);
        // The converter merges the path product id into the model, so the body is saved for the
        // product named in the URL.
        productSizeColorPriceService.saveProductSizeColorPrice(
            requestToModelConverter.toModel(productId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-size-color-prices/{id}")
    public ResponseEntity productSizeColorPricesIdDelete(
        @PathVariable("id") long productSizeColorPriceId
    ) {
        // Removes one entry by its own id, with no product id in the path and no validation
        // beforehand.
        productSizeColorPriceService.deleteProductSizeColorPriceById(productSizeColorPriceId);
        return ResponseEntity.noContent();
    }
}
