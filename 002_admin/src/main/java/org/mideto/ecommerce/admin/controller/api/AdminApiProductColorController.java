/*
 * Exposes authenticated admin JSON endpoints under /api/v1 for product colors: adding and updating
 * a product's colors, deleting a color, linking media to a color, searching a shop's colors and
 * listing a product's color names. Add and update first resolve the product and validate the
 * request, then write the product color and also save a shop-level color record under the
 * product's shop id, which is what the shop search endpoint queries. Every write endpoint answers
 * 204 No Content with no body.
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
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductColorMediaService;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminShopProductColorService;
import org.mideto.ecommerce.admin.validator.AdminProductColorValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.model.ProductColorNameModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopProductColorModel;
import org.mideto.ecommerce.request.SaveMediaIdsRequest;
import org.mideto.ecommerce.request.SaveProductColorRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
@AllArgsConstructor
public class AdminApiProductColorController {

    /**
     * All collaborators are final and supplied through the Lombok-generated constructor, so the
     * controller keeps no per-request state.
     */
    private final AdminProductColorService productColorService;
    private final AdminProductColorMediaService productColorMediaService;
    private final AdminShopProductColorService shopProductColorService;
    private final AdminProductValidator productValidator;
    private final AdminProductColorValidator productColorValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;
    private final AdminCommonValidator commonValidator;

    @DoPost("/products/{productId}/colors/add")
    public ResponseEntity productsProductIdColorsAddPost(
        @PathVariable long productId,
        @RequestBody SaveProductColorRequest request
    ) {
        // The returned product is kept because its shop id, not anything in the request, decides
        // which shop the color is recorded under further down.
        ProductModel product = productValidator
            .validateProductId(productId);
        // Validation runs before either write, so both the product color and the shop color are
        // only written for a request the validator accepts.
        productColorValidator.validate(productId, request);
        productColorService.addProductColor(
            requestToModelConverter.toModel(
                productId,
                request
            )
        );
        // Runs after the product color is added; the converter pairs the request with the
        // product's shop id so the color becomes searchable through the shop search endpoint.
        shopProductColorService.saveShopProductColor(
            requestToModelConverter
                .toSaveShopProductColorModel(
                    product.getShopId(),
                    request
                )
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/products/{productId}/colors/{colorId}")
    public ResponseEntity productsProductIdColorsColorIdPut(
        @PathVariable("productId") long productId,
        @PathVariable("colorId") long colorId,
        @RequestBody SaveProductColorRequest request
    ) {
        ProductModel product = productValidator
            .validateProductId(productId);
        // Unlike the add path, the color id is passed to the validator too, letting it check the
        // request against the existing color being changed.
        productColorValidator.validate(productId, colorId, request);
        // The color is updated by its id; the model is still built from productId and the request
        // exactly as on the add path.
        productColorService.updateProductColor(
            colorId,
            requestToModelConverter.toModel(
                productId,
                request
            )
        );
        // The same shop-level save as on add, so renaming or changing a color also records the new
        // values for the product's shop.
        shopProductColorService.saveShopProductColor(
            requestToModelConverter
                .toSaveShopProductColorModel(
                    product.getShopId(),
                    request
                )
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-colors/{colorId}")
    public ResponseEntity productColorsColorIdDelete(
        @PathVariable("colorId") long colorId
    ) {
        // No product lookup happens here; the color is addressed by its id alone, then its media
        // links are removed by the same id.
        productColorService.deleteProductColorById(colorId);
        productColorMediaService.deleteColorMediasByColorId(colorId);
        return ResponseEntity.noContent();
    }

    @DoPut("/product-colors/{colorId}/medias")
    public ResponseEntity productsColorsColorIdMediasPut(
        @PathVariable("colorId") long colorId,
        @RequestBody SaveMediaIdsRequest request
    ) {
        // The whole list of media ids from the body is handed over in one call, unlike the
        // single-media endpoint below.
        productColorMediaService.saveColorMedias(
            colorId,
            request.getMediaIds()
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/product-colors/{colorId}/medias/{mediaId}")
    public ResponseEntity productsColorsColorIdMediasMediaIdPut(
        @PathVariable("colorId") long colorId,
        @PathVariable("mediaId") long mediaId

    ) {
        // Links one media item to the color, taking both ids from the path with no request body.
        productColorMediaService.saveColorMedia(colorId, mediaId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-colors/{colorId}/medias/{mediaId}")
    public ResponseEntity productsColorsColorIdMediasMediaIdDelete(
        @PathVariable("colorId") long colorId,
        @PathVariable("mediaId") long mediaId
    ) {
        productColorMediaService
            .deleteColorMediasByColorIdAndMediaId(
                colorId,
                mediaId
            );
        return ResponseEntity.noContent();
    }

    /**
     * Both the search and suggest URIs reach this one handler, so they accept the same parameters
     * and return the same results.
     */
    @DoGet(
        value = "/shops/{shopId}/product-colors/search",
        otherUris = {
            "/shops/{shopId}/product-colors/suggest"
        }
    )
    public List<ShopProductColorModel> productColorsSuggestGet(
        @PathVariable long shopId,
        @RequestParam("keyword") String keyword,
        @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        // The limit, 12 when the parameter is absent, is checked by the common page-size rule
        // before the keyword query runs.
        commonValidator.validatePageSize(limit);
        return shopProductColorService
            .getShopProductColorsByShopIdAndLikeKeyword(
                shopId,
                keyword,
                limit
            );
    }

    @DoGet("/products/{productId}/color-names")
    public List<ProductColorNameModel>
    productsProductIdColorNamesGet(
        @PathVariable long productId
    ) {
        // No limit parameter is read here; at most 300 color names are requested for the product.
        return productColorService
            .getProductColorNamesByProductId(
                productId,
                300
            );
    }
}
