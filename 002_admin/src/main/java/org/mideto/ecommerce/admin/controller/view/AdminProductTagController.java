/*
 * Serves the admin product tag pages: a bare list page and a details page for one tag. The details
 * page loads the tag through newProductTagView, which builds on newViewBuilder's shared breadcrumb
 * variables. It then sets its template and adds the default currency, product URI prefix,
 * exportable product-item fields, export file-name pattern and product statuses.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.view.View;

import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.service.AdminEcommerceContentTemplateService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductTagService;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductTagModel;

import static lombok.AccessLevel.PRIVATE;

@Authenticated
@Controller
@EzyFeature("product_management")
@AllArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class AdminProductTagController {

    /**
     * The four services are used only by the details page; the list page reads nothing from them.
     */
    private AdminEcommerceContentTemplateService contentTemplateService;
    private AdminProductTagService productTagService;
    private AdminProductCurrencyService productCurrencyService;
    private AdminEcommerceSettingService settingService;

    /**
     * Passes no data: the list template receives only the add-button flag.
     */
    @DoGet(uri = "/product-tags")
    public View productCategoriesGet() {
        return View.builder()
            .template("ecommerce/tag/list")
            .addVariable("enableAddNewButton", true)
            .build();
    }

    /**
     * The tag is loaded before the template is chosen, so the builder already holds the tag and
     * breadcrumb variables when the details-only variables are added.
     */
    @DoGet(uri = "/product-tags/{id}")
    public View productCategoriesIdGet(
        @PathVariable long productTagId
    ) {
        // The export settings come from two services: the field list from the content-template
        // service, the file-name pattern from the setting service.
        return newProductTagView(productTagId)
            .template("ecommerce/tag/details")
            .addVariable("enableEditButton", true)
            .addVariable(
                "defaultCurrency",
                productCurrencyService.getDefaultCurrency()
            )
            .addVariable(
                "productUriPrefix",
                settingService.getProductUriPrefix()
            )
            .addVariable(
                "productItemExportableFields",
                contentTemplateService.getProductItemExportableFields()
            )
            .addVariable(
                "exportedProductItemsFileNamePattern",
                settingService.getExportedProductItemsFileNamePattern()
            )
            .addVariable(
                "productStatuses",
                ProductStatus.values()
            )
            .build();
    }

    /**
     * Fetches the tag by id and layers it onto the shared breadcrumb builder. The builder it
     * returns has no template yet, so the caller must set one before build().
     */
    private View.Builder newProductTagView(long productTagId) {
        ProductTagModel tag = productTagService.getTagById(productTagId);
        return newViewBuilder()
            .addVariable("tag", tag);
    }

    /**
     * Breadcrumb values shared by every tag page built through it: menu key
     * ecommerce.product_tags, title key "tags" and the tag list URL as parent.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.product_tags")
            .addVariable("currentParentTitle", "tags")
            .addVariable("currentParentURL", "/ecommerce/product-tags");
    }
}
