/*
 * Serves admin API endpoints for a product's materials, the media attached to each material, and a
 * shop-wide material lookup. Add and update first load the product through the product validator
 * and check the request. They then write the product material and save a shop-level material
 * record under the product's shop id, so an accepted add or update touches both the product and
 * its shop. Deletes and media changes go straight to the services with only the material or media
 * ids. Reads bound their result size: the shop search by a checked limit, the name list by a fixed
 * 300.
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

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.service.AdminProductMaterialMediaService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminShopProductMaterialService;
import org.mideto.ecommerce.admin.validator.AdminProductMaterialValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.model.ProductMaterialNameModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShopProductMaterialModel;
import org.mideto.ecommerce.request.SaveMediaIdsRequest;
import org.mideto.ecommerce.request.SaveProductMaterialRequest;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;

/**
 * Every route is relative to /api/v1, needs authentication and belongs to the product_management
 * feature.
 */
@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductMaterialController {

    private final AdminProductMaterialService productMaterialService;
    private final AdminProductMaterialMediaService productMaterialMediaService;
    private final AdminShopProductMaterialService shopProductMaterialService;
    private final AdminProductValidator productValidator;
    private final AdminProductMaterialValidator productMaterialValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;
    /**
     * Shared validator, used in this class only to check the search limit as a page size.
     */
    private final AdminCommonValidator commonValidator;

    public AdminApiProductMaterialController(
        AdminProductMaterialService productMaterialService,
        AdminProductMaterialMediaService productMaterialMediaService,
        AdminShopProductMaterialService shopProductMaterialService,
        AdminProductValidator productValidator,
        AdminProductMaterialValidator productMaterialValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter,
        AdminCommonValidator commonValidator
    ) {
        this.productMaterialService = productMaterialService;
        this.productMaterialMediaService = productMaterialMediaService;
        this.shopProductMaterialService = shopProductMaterialService;
        this.productValidator = productValidator;
        this.productMaterialValidator = productMaterialValidator;
        this.requestToModelConverter = requestToModelConverter;
        this.commonValidator = commonValidator;
    }

    @DoPost("/products/{productId}/materials/add")
    public ResponseEntity productsProductIdMaterialsAddPost(
        @PathVariable long productId,
        @RequestBody SaveProductMaterialRequest request
    ) {
        // The returned product is kept because its shop id is needed for the shop-level save
        // below. This check and the request check both run before any write.
        ProductModel product = productValidator.validateProductId(productId);
        productMaterialValidator.validate(productId, request);

        // The product material is written first and the shop material second. Both are built from
        // the same request, one keyed by the path product id and the other by the product's shop
        // id.
        productMaterialService.addProductMaterial(
            requestToModelConverter.toModel(productId, request)
        );

        shopProductMaterialService.saveShopProductMaterial(
            requestToModelConverter.toSaveShopProductMaterialModel(
                product.getShopId(),
                request
            )
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/products/{productId}/materials/{materialId}")
    public ResponseEntity productsProductIdMaterialsMaterialIdPut(
        @PathVariable("productId") long productId,
        @PathVariable("materialId") long materialId,
        @RequestBody SaveProductMaterialRequest request
    ) {
        ProductModel product = productValidator.validateProductId(productId);
        // Unlike add, this validator overload also receives the material id taken from the path.
        productMaterialValidator.validate(productId, materialId, request);
        productMaterialService.updateProductMaterial(
            materialId,
            requestToModelConverter.toModel(productId, request)
        );
        // The shop material is saved again on every update, from the edited request and the
        // product's shop id.
        shopProductMaterialService.saveShopProductMaterial(
            requestToModelConverter.toSaveShopProductMaterialModel(
                product.getShopId(),
                request
            )
        );
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-materials/{materialId}")
    public ResponseEntity productMaterialsMaterialIdDelete(
        @PathVariable("materialId") long materialId
    ) {
        // No product or material validation happens here. The material row is removed first, then
        // the media links looked up by that material id.
        productMaterialService.deleteProductMaterialById(materialId);
        productMaterialMediaService.deleteMaterialMediasByMaterialId(materialId);
        return ResponseEntity.noContent();
    }

    @DoPut("/product-materials/{materialId}/medias")
    public ResponseEntity productsMaterialsMaterialIdMediasPut(
        @PathVariable("materialId") long materialId,
        @RequestBody SaveMediaIdsRequest request
    ) {
        // The whole list of media ids from the body goes to the service in one call. The
        // single-media PUT below instead takes one media id from the path.
        productMaterialMediaService.saveMaterialMedias(materialId, request.getMediaIds());
        return ResponseEntity.noContent();
    }

    @DoPut("/product-materials/{materialId}/medias/{mediaId}")
    public ResponseEntity productsMaterialsMaterialIdMediasMediaIdPut(
        @PathVariable("materialId") long materialId,
        @PathVariable("mediaId") long mediaId
    ) {
        // Attaches one media using the path ids only; this route has no request body.
        productMaterialMediaService.saveMaterialMedia(materialId, mediaId);
        return ResponseEntity.noContent();
    }

    @DoDelete("/product-materials/{materialId}/medias/{mediaId}")
    public ResponseEntity productsMaterialsMaterialIdMediasMediaIdDelete(
        @PathVariable("materialId") long materialId,
        @PathVariable("mediaId") long mediaId
    ) {
        // Only the pair of ids is sent, and the service deletes by material id and media id
        // together.
        productMaterialMediaService.deleteMaterialMediasByMaterialIdAndMediaId(
            materialId,
            mediaId
        );
        return ResponseEntity.noContent();
    }

    /**
     * Two URIs, /search and /suggest, map to this one handler and behave the same.
     */
    @DoGet(
        value = "/shops/{shopId}/product-materials/search",
        otherUris = {
            "/shops/{shopId}/product-materials/suggest"
        }
    )
    public List<ShopProductMaterialModel> productMaterialsSuggestGet(
        @PathVariable long shopId,
        @RequestParam("keyword") String keyword,
        @RequestParam(value = "limit", defaultValue = "12") int limit
    ) {
        // limit defaults to 12 when absent. It is checked as a page size before the query, so the
        // query only runs after that check.
        commonValidator.validatePageSize(limit);
        // Passes the shop id, the keyword as received and the checked limit to the shop material
        // service.
        return shopProductMaterialService.getShopProductMaterialsByShopIdAndLikeKeyword(
            shopId,
            keyword,
            limit
        );
    }

    @DoGet("/products/{productId}/material-names")
    public List<ProductMaterialNameModel> productsProductIdMaterialNamesGet(
        @PathVariable long productId
    ) {
        // The name list is capped at a fixed 300 rather than a caller-supplied limit, and the
        // product id is not validated first.
        return productMaterialService.getProductMaterialNamesByProductId(productId, 300);
    }
}
