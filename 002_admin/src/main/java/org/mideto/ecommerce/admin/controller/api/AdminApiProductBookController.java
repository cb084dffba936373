/*
 * Serves admin calls that save or delete the book details attached to a product, keyed by the
 * product id in the path. A save validates the body, converts it together with the product id into
 * a model and stores it. A delete removes the book by that same id. Both return no content.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductBookService;
import org.mideto.ecommerce.admin.validator.AdminProductBookValidator;
import org.mideto.ecommerce.request.SaveProductBookRequest;

/**
 * Routes sit under /api/v1, are marked for authentication and belong to the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminApiProductBookController {

    private final AdminProductBookService productBookService;
    private final AdminProductBookValidator productBookValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    @SuppressWarnings("UnusedReturnValue")
    @DoPut("/products/{id}/book")
    public ResponseEntity productsIdBookPut(
        @PathVariable("id") long productId,
        @RequestBody SaveProductBookRequest request
    ) {
        // Only the body is validated here. The product id from the path is joined to the body only
        // inside the converter, so the URL sets which product the book is saved for.
        productBookValidator.validate(request);
        productBookService.saveProductBook(
            requestToModelConverter.toModel(productId, request)
        );
        return ResponseEntity.noContent();
    }

    @SuppressWarnings("UnusedReturnValue")
    @DoDelete("/products/{id}/book")
    public ResponseEntity productsIdBookDelete(
        @PathVariable("id") long productId
    ) {
        // The product id is used directly as the key of the book to delete.
        productBookService.deleteById(productId);
        return ResponseEntity.noContent();
    }
}
