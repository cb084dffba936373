/*
 * Offers admin API endpoints for a product's sizes: saving a batch of size names, adding, updating
 * and deleting single sizes, and listing size names. Each write except delete runs the size
 * validator first. The overload is chosen by what the route supplies: the request only, the
 * product id and request, or the product id, size id and request. The size service is called next,
 * and single-size add and update pass a model built by the request converter.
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

import java.util.List;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.validator.AdminProductSizeValidator;
import org.mideto.ecommerce.model.ProductSizeNameModel;
import org.mideto.ecommerce.request.SaveProductSizeNamesRequest;
import org.mideto.ecommerce.request.SaveProductSizeRequest;

/**
 * Mounted under /api/v1 with authentication required, and tagged with the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductSizeController {

    private final AdminProductSizeService productSizeService;
    private final AdminProductSizeValidator productSizeValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiProductSizeController(
        AdminProductSizeService productSizeService,
        AdminProductSizeValidator productSizeValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.productSizeService = productSizeService;
        this.productSizeValidator = productSizeValidator;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoPut("/products/{productId}/size-names")
    public ResponseEntity productsProductIdSizeNamesPut(
        @PathVariable long productId,
        @RequestBody SaveProductSizeNamesRequest request
    ) {
        // Only the request is validated. The product id from the path goes to the service
        // alongside the size names list taken straight from the body.
        productSizeValidator.validate(request);
        productSizeService.saveProductSizes(
            productId,
            request.getSizeNames()
        );
        return ResponseEntity.noContent();
    }

    @DoPost("/products/{productId}/sizes/add")
    public ResponseEntity productsProductIdSizesAddPost(
        @PathVariable long productId,
        @RequestBody SaveProductSizeRequest request
    ) {
        productSizeValidator.validate(productId, request);
        // The converter joins the path product id with the body into the model the service adds.
        productSizeService.addProductSize(
            requestToModelConverter.toModel(productId, request)
        );

        return ResponseEntity.noContent();
    }

    @DoPut("/products/{productId}/sizes/{sizeId}")
    public ResponseEntity productsProductIdSizesSizeIdPut(
        @PathVariable("productId") long productId,
        @PathVariable("sizeId") long sizeId,
        @RequestBody SaveProductSizeRequest request
    ) {
        // The size id goes to both the validator and the service, while the converted model
        // carries the product id.
        productSizeValidator.validate(productId, sizeId, request);
        productSizeService.updateProductSize(
            sizeId,
            requestToModelConverter.toModel(productId, request)
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-sizes/{sizeId}")
    public ResponseEntity productSizesSizeIdDelete(
        @PathVariable("sizeId") long sizeId
    ) {
        // Deletes by size id alone, without a product id or a validation step.
        productSizeService.deleteProductSizeById(sizeId);
        return ResponseEntity.noContent();
    }

    @DoGet("/products/{productId}/size-names")
    public List<ProductSizeNameModel> productsProductIdSizeNamesGet(
        @PathVariable long productId
    ) {
        // Passes a fixed cap of 300 instead of a caller-supplied limit.
        return productSizeService.getProductSizeNamesByProductId(productId, 300);
    }
}
