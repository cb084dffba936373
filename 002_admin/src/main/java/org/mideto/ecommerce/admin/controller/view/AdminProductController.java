/*
 * Renders the admin pages for listing, viewing, adding and editing products as server-side
 * template views. The details, add and edit handlers first load whatever the other lookups depend
 * on, such as the product, its shop, warehouse stock rows, media ids or the shop list. They then
 * register independent lookups with Reactive.multiple() under string keys and build the view in
 * the blockingGet callback, where the collected key/value map becomes template variables. A shared
 * builder sets the products menu and breadcrumb for the details, add and edit pages. Beyond its
 * injected collaborators the controller keeps no state.
 */
package org.mideto.ecommerce.admin.controller.view;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.admin.controller.service.AdminProductControllerService;
import org.mideto.ecommerce.admin.controller.service.AdminShopWarehouseProductControllerService;
import org.mideto.ecommerce.admin.manager.AdminEcommerceModuleManager;
import org.mideto.ecommerce.admin.manager.AdminEditableProductMetadataManager;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseProductRemainingAmountResponse;
import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminEcommerceContentTemplateService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminInvoiceProductService;
import org.mideto.ecommerce.admin.service.AdminProductBookService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductDescriptionService;
import org.mideto.ecommerce.admin.service.AdminProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.service.AdminShopProductColorService;
import org.mideto.ecommerce.admin.service.AdminShopProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseService;
import org.mideto.ecommerce.entity.BonusType;
import org.mideto.ecommerce.entity.InvoiceProductNature;
import org.mideto.ecommerce.entity.InvoiceProductType;
import org.mideto.ecommerce.entity.InvoiceProductUnit;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ProductType;
import org.mideto.ecommerce.entity.TaxOnPriceType;
import org.mideto.ecommerce.entity.UpsellProductType;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.admin.service.AdminWebLanguageService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@Authenticated
@Controller
@EzyFeature("product_management")
public class AdminProductController {

    private final AdminEditableProductMetadataManager editableProductMetadataManager;
    private final AdminEcommerceModuleManager moduleManager;
    private final AdminEcommerceContentTemplateService contentTemplateService;
    private final AdminDeliverableProductService deliverableProductService;
    private final AdminInvoiceProductService invoiceProductService;
    private final AdminMediaService mediaService;
    private final AdminProductBookService productBookService;
    private final AdminProductMediaService productMediaService;
    private final AdminProductSizeService productSizeService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductDescriptionService productDescriptionService;
    private final AdminProductControllerService productControllerService;
    private final AdminEcommerceSettingService settingService;
    private final AdminShopService shopService;
    private final AdminShopProductColorService shopProductColorService;
    private final AdminShopProductMaterialService shopProductMaterialService;
    private final AdminShopWarehouseService warehouseService;
    private final AdminWebLanguageService webLanguageService;
    private final AdminShopWarehouseProductControllerService warehouseProductControllerService;
    /**
     * Upper bound passed to shopService.getShops on the add and edit pages, so at most 300 shops
     * are offered in the shop selector.
     */
    private static final int LIMIT_SHOP = 300;

    /**
     * The constructor stores nineteen collaborators in final fields; the handlers read them and
     * never reassign them.
     */
    public AdminProductController(
        AdminEditableProductMetadataManager editableProductMetadataManager,
        AdminEcommerceModuleManager moduleManager,
        AdminEcommerceContentTemplateService contentTemplateService,
        AdminDeliverableProductService deliverableProductService,
        AdminInvoiceProductService invoiceProductService,
        AdminMediaService mediaService,
        AdminProductBookService productBookService,
        AdminProductMediaService productMediaService,
        AdminProductSizeService productSizeService,
        AdminProductCurrencyService productCurrencyService,
        AdminProductDescriptionService productDescriptionService,
        AdminProductControllerService productControllerService,
        AdminEcommerceSettingService settingService,
        AdminShopService shopService,
        AdminShopProductColorService shopProductColorService,
        AdminShopProductMaterialService shopProductMaterialService,
        AdminShopWarehouseService warehouseService,
        AdminWebLanguageService webLanguageService,
        AdminShopWarehouseProductControllerService warehouseProductControllerService
    ) {
        this.editableProductMetadataManager = editableProductMetadataManager;
        this.moduleManager = moduleManager;
        this.contentTemplateService = contentTemplateService;
        this.deliverableProductService = deliverableProductService;
        this.invoiceProductService = invoiceProductService;
        this.mediaService = mediaService;
        this.productBookService = productBookService;
        this.productMediaService = productMediaService;
        this.productSizeService = productSizeService;
        this.productCurrencyService = productCurrencyService;
        this.productDescriptionService = productDescriptionService;
        this.productControllerService = productControllerService;
        this.settingService = settingService;
        this.shopService = shopService;
        this.shopProductColorService = shopProductColorService;
        this.shopProductMaterialService = shopProductMaterialService;
        this.warehouseService = warehouseService;
        this.webLanguageService = webLanguageService;
        this.warehouseProductControllerService = warehouseProductControllerService;
    }

    /**
     * Serves the product list page; status and sortOrder are not used for querying here but passed
     * back to the template as the current search state, along with the data the list's export
     * feature needs: exportable fields and the file-name pattern.
     */
    @DoGet("/products")
    public View productsGet(
        @RequestParam("status") String status,
        @RequestParam("sortOrder") String sortOrder
    ) {
        // Read into a local first so the same currency object is passed to the template as
        // "defaultCurrency".
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        return View.builder()
            .template("ecommerce/product/list")
            .addVariable(
                "defaultCurrency",
                defaultCurrency
            )
            .addVariable(
                "productSearchStatus",
                status
            )
            .addVariable(
                "productSearchSortOrder",
                sortOrder
            )
            .addVariable(
                "productStatuses",
                ProductStatus.values()
            )
            .addVariable(
                "productUriPrefix",
                settingService.getProductUriPrefix()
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
            .addVariable("enableAddNewButton", true)
            .build();
    }

    /**
     * Builds the product details page. The product, its warehouse stock rows and its media ids are
     * loaded up front because later lookups take values derived from them (shop id, warehouse id
     * set, media ids). The language parameter is used only to pick the product description.
     */
    @DoGet("/products/{id}")
    public View productsIdGet(
        @PathVariable long productId,
        @RequestParam("i18n_lang") String language
    ) {
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        // The default currency is passed in, so the product response is built against that
        // currency; the same currency object is also sent to the template.
        ProductResponse product = productControllerService
            .getProductById(productId, defaultCurrency);
        // A product may come back without a shop; the null case is handled when shopId is derived
        // below.
        ShopNameModel shop = product.getShop();
        // The rows are kept for two uses: they go to the template as "warehouseRemainingAmounts",
        // and their warehouse ids feed the shop-warehouse lookup.
        List<AdminShopWarehouseProductRemainingAmountResponse>
            warehouseRemainingAmounts =
            warehouseProductControllerService
                .getWarehouseProductRemainingAmountsByProductId(productId);

        // Falls back to 0 when the product has no shop, e.g. a null shop gives shopId 0, which is
        // then passed to the shop-warehouse, colour and material lookups. Computing it in one
        // expression keeps it effectively final, which the lambdas below require to capture it.
        long shopId = shop != null ? shop.getId() : 0;
        // Collects the distinct warehouse ids from the stock rows; rows for warehouses 3, 3 and 7
        // give {3, 7}. An empty row list gives an empty set, and the set is passed with shopId to
        // the shop-warehouse lookup.
        Set<Long> warehouseIds = EzySets.newHashSet(
            warehouseRemainingAmounts,
            it -> it.getWarehouse().getId()
        );
        // Only ids are loaded here; the "productMedias" supplier below turns them into full media
        // records.
        List<Long> mediaIds =
            productMediaService.getMediaIdsByProductId(productId);

        // Each register call pairs a key with a supplier, and the key becomes the template
        // variable name once the map is copied into the view. The product lookup must finish
        // before this point because several suppliers capture shopId, warehouseIds or mediaIds.
        return Reactive.multiple()
            .register(
                "deliverableProduct",
                () -> deliverableProductService
                    .getDeliverableProductByProductId(productId)
            )
            .register(
                "invoiceProduct",
                () -> invoiceProductService
                    .getInvoiceProductByProductId(productId)
            )
            .register(
                "shopWarehouses",
                () -> warehouseService
                    .getWarehousesByShopIdAndExclusiveIds(shopId, warehouseIds)
            )
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register("webLanguages", webLanguageService::getActiveLanguages)
            .register("productDescription", () -> productDescriptionService
                .getProductDescription(productId, language))
            .register("shopProductColors", () -> shopProductColorService
                .getShopProductColorsByShopId(shopId))
            .register("shopProductMaterials", () -> shopProductMaterialService
                .getShopProductMaterialsByShopId(shopId))
            .register("sizes", () -> productSizeService
                .getProductSizesByProductId(productId))
            .register("productMedias", () -> mediaService
                .getMediaListByIds(mediaIds))
            .register("book", () -> productBookService
                .getProductBookById(productId))
            .register("productUriPrefix", settingService::getProductUriPrefix)
            .blockingGet(rxValues -> {
                // The callback receives the collected results; the cast gives keyed access both to
                // the whole map and to single entries such as "sizes".
                RxValueMap map = (RxValueMap) rxValues;
                // addVariables(map.valueMap()) puts every registered result into the view under
                // its key, e.g. "currencies" and "book". The "sizes" entry is also mapped through
                // getSizeName into a separate "sizeNames" list, one name per size.
                View.Builder viewBuilder =
                    newViewBuilder()
                        .template("ecommerce/product/details")
                        .addVariable("enableEditButton", true)
                        .addVariables(map.valueMap())
                        .addVariable("product", product)
                        .addVariable(
                            "warehouseRemainingAmounts",
                            warehouseRemainingAmounts
                        )
                        .addVariable(
                            "sizeNames",
                            EzyLists.newArrayList(
                                map.<List<ProductSizeModel>>get("sizes"),
                                ProductSizeModel::getSizeName
                            )
                        )
                        .addVariable(
                            "defaultCurrency",
                            defaultCurrency
                        )
                        .addVariable(
                            "ezyArticleActive",
                            moduleManager.isEzyArticleModuleActive()
                        )
                        .addVariable(
                            "productStatuses",
                            ProductStatus.values()
                        )
                        .addVariable(
                            "upsellProductTypes",
                            UpsellProductType.values()
                        )
                        .addVariable(
                            "upsellBonusTypes",
                            BonusType.values()
                        );
                // Fetched once into a local because the same list is used twice: as the
                // "editableMetadataNames" variable and as entries appended to the message keys.
                List<String> metadataNames =
                    editableProductMetadataManager
                        .getSortedMetadataNames();
                // "additionalMessageKeys" is appended to twice: first with the metadata names,
                // then with the metadata type message keys. The template therefore receives both
                // sets of keys in one variable.
                return viewBuilder
                    .addVariable(
                        "editableMetadataNames",
                        metadataNames
                    )
                    .addVariable(
                        "editableMetadataTypeByName",
                        editableProductMetadataManager
                            .getMetadataNameTypeMap()
                    )
                    .appendValuesToVariable(
                        "additionalMessageKeys",
                        metadataNames
                    )
                    .appendValuesToVariable(
                        "additionalMessageKeys",
                        editableProductMetadataManager
                            .getMetadataTypeMessageKeys()
                    )
                    .build();
            });
    }

    /**
     * Serves the "add product" form. The shop list is loaded before the reactive block because the
     * warehouse supplier needs it, and it is also sent to the template as "shops".
     */
    @DoGet("/products/add")
    public View productsAddGet() {
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        // Capped at LIMIT_SHOP, so no more than 300 shops are loaded for the selector.
        List<ShopModel> shops = shopService.getShops(LIMIT_SHOP);
        // The warehouse list belongs to the first returned shop only; with no shops it is an empty
        // list, so shops.get(0) is never reached on an empty list. The delivery-required default
        // is registered as a value so the form can preselect it.
        return Reactive.multiple()
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register(
                "warehouses",
                () -> shops.isEmpty()
                    ? Collections.emptyList()
                    : warehouseService
                    .getWarehousesByShopId(shops.get(0).getId())
            )
            .register(
                "defaultDeliveryRequiredProducts",
                settingService::isDefaultDeliveryRequiredProducts
            )
            .blockingGet(rxValues -> {
                // The result map supplies "currencies", "warehouses" and
                // "defaultDeliveryRequiredProducts"; the remaining variables are enum constant
                // arrays for the form's selectors.
                RxValueMap map = (RxValueMap) rxValues;
                return newViewBuilder()
                    .template("ecommerce/product/add")
                    .addVariables(map.valueMap())
                    .addVariable("shops", shops)
                    .addVariable(
                        "defaultCurrency",
                        defaultCurrency
                    )
                    .addVariable(
                        "productTypes",
                        ProductType.values()
                    )
                    .addVariable(
                        "productStatuses",
                        ProductStatus.values()
                    )
                    .addVariable(
                        "invoiceProductNatures",
                        InvoiceProductNature.values()
                    )
                    .addVariable(
                        "invoiceProductTypes",
                        InvoiceProductType.values()
                    )
                    .addVariable(
                        "invoiceProductUnits",
                        InvoiceProductUnit.values()
                    )
                    .addVariable(
                        "taxOnPriceTypes",
                        TaxOnPriceType.values()
                    )
                    .build();
            });
    }

    /**
     * Serves the product edit form. The product is loaded with the default currency before the
     * reactive block, and the shop list is capped at LIMIT_SHOP as on the add page.
     */
    @DoGet("/products/{id}/edit")
    public View productsIdEditGet(@PathVariable long productId) {
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        // Loaded outside the reactive block because it is needed as the "product" variable and its
        // lookup takes the default currency fetched just above.
        ProductResponse product =
            productControllerService.getProductById(
                productId,
                defaultCurrency
            );

        // Fetched before the reactive block because the "warehouses" supplier below reads it.
        List<ShopModel> shops = shopService.getShops(LIMIT_SHOP);

        // As on the add page, the warehouses come from the first shop in the capped list, with an
        // empty list when no shop exists. The deliverable and invoice records are looked up by the
        // product id.
        return Reactive.multiple()
            .register(
                "deliverableProduct",
                () -> deliverableProductService
                    .getDeliverableProductByProductId(productId))
            .register(
                "invoiceProduct",
                () -> invoiceProductService
                    .getInvoiceProductByProductId(productId))
            .register("currencies", productCurrencyService::getAllCurrencies)
            .register(
                "warehouses",
                () -> shops.isEmpty()
                    ? Collections.emptyList()
                    : warehouseService
                    .getWarehousesByShopId(shops.get(0).getId())
            )
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                // Enum value arrays give the form every allowed product type, status, invoice
                // nature, invoice type, unit and tax-on-price type.
                return newViewBuilder()
                    .template("ecommerce/product/edit")
                    .addVariables(map.valueMap())
                    .addVariable(
                        "defaultCurrency",
                        defaultCurrency
                    )
                    .addVariable("product", product)
                    .addVariable("shops", shops)
                    .addVariable(
                        "productTypes",
                        ProductType.values()
                    )
                    .addVariable(
                        "productStatuses",
                        ProductStatus.values()
                    )
                    .addVariable(
                        "invoiceProductNatures",
                        InvoiceProductNature.values()
                    )
                    .addVariable(
                        "invoiceProductTypes",
                        InvoiceProductType.values()
                    )
                    .addVariable(
                        "invoiceProductUnits",
                        InvoiceProductUnit.values()
                    )
                    .addVariable(
                        "taxOnPriceTypes",
                        TaxOnPriceType.values()
                    )
                    .build();
            });
    }

    /**
     * Common starting point for the details, add and edit pages: it marks "ecommerce.products" as
     * the current menu and points the parent breadcrumb at "/ecommerce/products". productsGet does
     * not use it.
     */
    private View.Builder newViewBuilder() {
        return View.builder()
            .addVariable("currentMenu", "ecommerce.products")
            .addVariable("currentParentTitle", "products")
            .addVariable("currentParentURL", "/ecommerce/products");
    }
}
