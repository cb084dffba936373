/*
 * Renders the media list of one product material. The product id and the material id from the path
 * are each turned into models by their validators. The material's media ids are then read and
 * resolved to media records in one call. Everything goes to one template together with breadcrumb
 * variables that lead back to the product's own page.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.service.AdminProductMaterialMediaService;
import org.mideto.ecommerce.admin.validator.AdminProductMaterialValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;

import static lombok.AccessLevel.PRIVATE;

@Authenticated
@Controller
@EzyFeature("product_management")
@AllArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class AdminProductMaterialController {

    /**
     * Turns the material's media ids into the media records that the template lists.
     */
    private AdminMediaService mediaService;
    /**
     * Gives only the ids of the media linked to a material; the records themselves come from
     * mediaService.
     */
    private AdminProductMaterialMediaService productMaterialMediaService;
    private AdminProductValidator productValidator;
    private AdminProductMaterialValidator productMaterialValidator;

    /**
     * Both path segments are bound as longs. The product model supplies the breadcrumb title and
     * URL, and the material model is passed to the template as "material".
     */
    @DoGet(uri = "/products/{productId}/materials/{materialId}")
    public View productsProductIdMaterialsMaterialIdMediasGet(
        @PathVariable("productId") long productId,
        @PathVariable("materialId") long materialId
    ) {
        // The view is fed the model the validator returns, not the raw path id, so the breadcrumb
        // uses the stored product's id and its name-or-code.
        ProductModel product = productValidator
            .validateProductId(productId);
        ProductMaterialModel material = productMaterialValidator
            .validateMaterialId(materialId);
        // All ids are collected first and then resolved together through getMediaListByIds below,
        // not one lookup per media item.
        List<Long> mediaIds = productMaterialMediaService
            .getMediaIdsByMaterialId(materialId);
        // currentParentURL is built from the product id: product 12 gives
        // "/ecommerce/products/12". currentMenu stays on ecommerce.products even though this is a
        // material page.
        return View.builder()
            .template("ecommerce/product/material-media-list")
            .addVariable("product", product)
            .addVariable("material", material)
            .addVariable(
                "medias",
                mediaService.getMediaListByIds(mediaIds)
            )
            .addVariable("enableAddNewButton", true)
            .addVariable(
                "currentMenu",
                "ecommerce.products"
            )
            .addVariable(
                "currentParentTitle",
                product.getProductNameOrCode()
            )
            .addVariable(
                "currentParentURL",
                "/ecommerce/products/" + product.getId()
            )
            .build();
    }
}
