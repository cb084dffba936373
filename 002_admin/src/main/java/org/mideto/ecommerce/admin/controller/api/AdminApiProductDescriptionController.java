/*
 * Exposes authenticated admin HTTP endpoints under /api/v1/products/{productId} for writing and
 * reading one product's description, grouped under the product_management feature. A PUT combines
 * the path id and the JSON body into one model through the shared request converter and hands that
 * model to the description service. A GET asks the same service for the description in the
 * language named by the i18n_lang query parameter.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductDescriptionService;
import org.mideto.ecommerce.model.ProductDescriptionModel;
import org.mideto.ecommerce.request.SaveProductDescriptionRequest;

@Api
@Authenticated
@Controller("/api/v1/products/{productId}")
@EzyFeature("product_management")
public class AdminApiProductDescriptionController {

    private final AdminProductDescriptionService productDescriptionService;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiProductDescriptionController(
        AdminProductDescriptionService productDescriptionService,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.productDescriptionService = productDescriptionService;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoPut("/description")
    public ResponseEntity descriptionPut(
        @PathVariable long productId,
        @RequestBody SaveProductDescriptionRequest request
    ) {
        // The product id comes from the path, not the body, so the converter joins the two into
        // the model the service saves. The reply has no body.
        productDescriptionService.saveProductDescription(
            requestToModelConverter.toModel(productId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoGet("/description")
    public ProductDescriptionModel descriptionGet(
        @PathVariable long productId,
        @RequestParam("i18n_lang") String language
    ) {
        // The language value is passed to the service as received, with no trimming or check in
        // this method.
        return productDescriptionService.getProductDescription(productId, language);
    }
}
