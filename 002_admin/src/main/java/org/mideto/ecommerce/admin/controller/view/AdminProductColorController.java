/*
 * Renders the admin page that lists the media attached to one colour of one product. It checks
 * both path ids through the product and colour validators, loads the colour's media ids, resolves
 * them to media records and sends everything to a template view.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.List;

import org.mideto.ecommerce.admin.service.AdminProductColorMediaService;
import org.mideto.ecommerce.admin.validator.AdminProductColorValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;

@Authenticated
@Controller
@EzyFeature("product_management")
public class AdminProductColorController {

    private final AdminMediaService mediaService;
    private final AdminProductColorMediaService productColorMediaService;
    private final AdminProductValidator productValidator;
    private final AdminProductColorValidator productColorValidator;

    public AdminProductColorController(
        AdminMediaService mediaService,
        AdminProductColorMediaService productColorMediaService,
        AdminProductValidator productValidator,
        AdminProductColorValidator productColorValidator
    ) {
        this.mediaService = mediaService;
        this.productColorMediaService = productColorMediaService;
        this.productValidator = productValidator;
        this.productColorValidator = productColorValidator;
    }

    /**
     * Both ids come from the path; the product is checked first, then the colour, and only then
     * are media ids loaded for that colour.
     */
    @DoGet("/products/{productId}/colors/{colorId}")
    public View productsProductIdColorsColorIdMediasGet(
        @PathVariable("productId") long productId,
        @PathVariable("colorId") long colorId
    ) {
        // The validators' return values are kept because the page needs the product and colour
        // models, not just a pass/fail result.
        ProductModel product =
            productValidator.validateProductId(productId);
        ProductColorModel color =
            productColorValidator.validateColorId(colorId);
        List<Long> mediaIds =
            productColorMediaService.getMediaIdsByColorId(colorId);
        // The breadcrumb points back to the owning product: its title comes from
        // getProductNameOrCode() and its URL from the product id, e.g. id 42 gives
        // "/ecommerce/products/42".
        return View.builder()
            .template("ecommerce/product/color-media-list")
            .addVariable("product", product)
            .addVariable("color", color)
            .addVariable("medias", mediaService.getMediaListByIds(mediaIds))
            .addVariable("enableAddNewButton", true)
            .addVariable("currentMenu", "ecommerce.products")
            .addVariable("currentParentTitle", product.getProductNameOrCode())
            .addVariable("currentParentURL", "/ecommerce/products/" + product.getId())
            .build();
    }
}
