/*
 * Renders the admin pages for listing, adding, viewing and editing product categories, returning
 * server-side template views rather than data. Each handler gathers lookup data from the injected
 * services and managers and attaches it as named template variables. The add, details and edit
 * pages start from a shared builder that sets the product-categories menu and parent breadcrumb.
 * The details and edit pages go through a second helper that also loads the category itself, so
 * both receive the same "category" and "categoryStatuses" variables. No state is kept between
 * requests beyond the injected collaborators.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.List;

import org.mideto.ecommerce.admin.controller.service.AdminProductCategoryControllerService;
import org.mideto.ecommerce.admin.manager.AdminEcommerceModuleManager;
import org.mideto.ecommerce.admin.manager.AdminProductCategoryTypeManager;
import org.mideto.ecommerce.admin.service.AdminEcommerceContentTemplateService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.entity.ProductCategoryStatus;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.response.ProductCategoryDetailsResponse;
import org.mideto.ecommerce.response.ProductCategoryProductMediasResponse;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminWebLanguageService;

@Authenticated
@Controller
@EzyFeature("product_management")
public class AdminProductCategoryController {

    private final AdminEcommerceModuleManager moduleManager;
    private final AdminProductCategoryTypeManager productCategoryTypeManager;
    private final AdminEcommerceContentTemplateService contentTemplateService;
    private final AdminMediaService mediaService;
    private final AdminProductCategoryMediaService productCategoryMediaService;
    private final AdminProductCategoryControllerService productCategoryControllerService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminEcommerceSettingService settingService;
    private final AdminWebLanguageService webLanguageService;

    /**
     * The constructor stores its nine collaborators in final fields; the handlers read them and
     * never replace them.
     */
    public AdminProductCategoryController(
        AdminEcommerceModuleManager moduleManager,
        AdminProductCategoryTypeManager productCategoryTypeManager,
        AdminEcommerceContentTemplateService contentTemplateService,
        AdminMediaService mediaService,
        AdminProductCategoryMediaService productCategoryMediaService,
        AdminProductCategoryControllerService productCategoryControllerService,
        AdminProductCurrencyService productCurrencyService,
        AdminEcommerceSettingService settingService,
        AdminWebLanguageService webLanguageService
    ) {
        this.moduleManager = moduleManager;
        this.productCategoryTypeManager = productCategoryTypeManager;
        this.contentTemplateService = contentTemplateService;
        this.mediaService = mediaService;
        this.productCategoryMediaService = productCategoryMediaService;
        this.productCategoryControllerService = productCategoryControllerService;
        this.productCurrencyService = productCurrencyService;
        this.settingService = settingService;
        this.webLanguageService = webLanguageService;
    }

    /**
     * Serves the category list page; the four query values are not applied here but passed
     * straight back to the template as the current search type, status, keyword and sort order, so
     * a reloaded page can keep its filter inputs. Any of them may arrive absent, and that absent
     * value is handed on as is.
     */
    @DoGet("/product-categories")
    public View productCategoriesGet(
        @RequestParam("type") String type,
        @RequestParam("status") String status,
        @RequestParam("keyword") String keyword,
        @RequestParam("sortOrder") String sortOrder
    ) {
        // Starts from a bare View.builder() rather than newViewBuilder(), so the list page gets
        // none of the currentMenu or breadcrumb variables the other pages receive.
        return View.builder()
            .template("ecommerce/category/list")
            .addVariable("enableAddNewButton", true)
            .addVariable(
                "categoryTypes",
                productCategoryTypeManager.getSortedProductCategoryTypes())
            .addVariable(
                "categoryStatuses",
                ProductCategoryStatus.values())
            .addVariable(
                "productCategorySearchType",
                type
            )
            .addVariable(
                "productCategorySearchStatus",
                status
            )
            .addVariable(
                "productCategorySearchKeyword",
                keyword
            )
            .addVariable(
                "productCategorySearchSortOrder",
                sortOrder
            )
            .build();
    }

    /**
     * Serves the empty "add category" form: it supplies the category types in the manager's sorted
     * order, all status enum constants, and whether the article module is active so the template
     * can show related fields. No category is loaded because none exists yet.
     */
    @DoGet("/product-categories/add")
    public View productCategoriesAddGet() {
        return newViewBuilder()
            .template("ecommerce/category/add")
            .addVariable(
                "categoryTypes",
                productCategoryTypeManager.getSortedProductCategoryTypes())
            .addVariable(
                "categoryStatuses",
                ProductCategoryStatus.values())
            .addVariable(
                "ezyArticleActive",
                moduleManager.isEzyArticleModuleActive()
            )
            .build();
    }

    /**
     * Builds the category details page in three stages: load the category's media ids, load its
     * product-media summary, then start from newProductCategoryView, which fetches the category
     * itself. The remaining variables add the default currency, active languages, export settings
     * and product statuses that the page's product section uses.
     */
    @DoGet("/product-categories/{id}")
    public View productCategoriesIdGet(
        @PathVariable long productCategoryId
    ) {
        // Only ids are stored per category, so they are resolved into full media records further
        // down through mediaService.getMediaListByIds.
        List<Long> mediaIds =
            productCategoryMediaService.getMediaIdsByCategoryId(productCategoryId);
        // The summary is fetched once and read twice below, supplying both the added-media count
        // and the media list from the same response.
        ProductCategoryProductMediasResponse productCategoryProductMedias =
            productCategoryControllerService
                .getProductCategoryProductMedias(productCategoryId);
        return newProductCategoryView(productCategoryId)
            .template("ecommerce/category/details")
            .addVariable("enableEditButton", true)
            .addVariable(
                "defaultCurrency",
                productCurrencyService.getDefaultCurrency()
            )
            .addVariable(
                "categoryMedias",
                mediaService.getMediaListByIds(mediaIds)
            )
            .addVariable(
                "addedProductCategoryProductMediaCount",
                productCategoryProductMedias.getAddedProductCategoryProductMediaCount()
            )
            .addVariable(
                "categoryProductMedias",
                productCategoryProductMedias.getProductCategoryProductMedias()
            )
            .addVariable(
                "productUriPrefix",
                settingService.getProductUriPrefix()
            )
            .addVariable(
                "webLanguages",
                webLanguageService.getActiveLanguages()
            )
            .addVariable(
                "productItemExportableFields",
                contentTemplateService
                    .getProductItemExportableFields()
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
     * Serves the edit form; it reuses newProductCategoryView so the form is filled from the same
     * category lookup and status list as the details page, and adds only the editable choices:
     * sorted types, active languages and the article-module flag.
     */
    @DoGet("/product-categories/{id}/edit")
    public View productCategoriesIdEditGet(
        @PathVariable long productCategoryId
    ) {
        return newProductCategoryView(productCategoryId)
            .template("ecommerce/category/edit")
            .addVariable(
                "categoryTypes",
                productCategoryTypeManager.getSortedProductCategoryTypes())
            .addVariable(
                "webLanguages",
                webLanguageService.getActiveLanguages()
            )
            .addVariable(
                "ezyArticleActive",
                moduleManager.isEzyArticleModuleActive()
            )
            .build();
    }

    /**
     * Loads the category before any variable is added, so a failing lookup stops the page before a
     * template is chosen. The returned builder still has no template; each caller sets its own and
     * calls build().
     */
    private View.Builder newProductCategoryView(long productCategoryId) {
        ProductCategoryDetailsResponse category =
            productCategoryControllerService
                .getCategoryById(productCategoryId);
        return newViewBuilder()
            .addVariable(
                "categoryStatuses",
                ProductCategoryStatus.values()
            )
            .addVariable("category", category);
    }

    /**
     * Common starting point for the add, details and edit pages: it marks
     * "ecommerce.product_categories" as the current menu and points the parent breadcrumb at the
     * category list URL.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.product_categories")
            .addVariable("currentParentTitle", "product_categories")
            .addVariable("currentParentURL", "/ecommerce/product-categories");
    }
}
