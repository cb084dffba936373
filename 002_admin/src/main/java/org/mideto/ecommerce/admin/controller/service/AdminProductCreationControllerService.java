/*
 * Imports a catalogue of products from a JSON array and writes each product, with its shop,
 * currency, images, categories, tags, colors and sizes, through the admin services. The public
 * entry parses the text, then handles products one by one, skipping any whose code is already
 * stored. Each lookup-or-create helper returns an id, and later steps reuse it: the product id
 * links descriptions, delivery, invoice, categories, tags, colors and sizes. Missing JSON keys
 * fall back to the literal defaults in each builder, and a wrongly typed value fails its cast and
 * ends the whole import.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyFileUtil;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyhttp.core.constant.ContentType;
import com.tvd12.ezyhttp.server.core.annotation.Service;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminInvoiceProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductColorMediaService;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductDescriptionService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.admin.service.AdminProductTagProductService;
import org.mideto.ecommerce.admin.service.AdminProductTagService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ProductType;
import org.mideto.ecommerce.entity.ShopStatus;
import org.mideto.ecommerce.entity.TaxOnPriceType;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.model.SaveInvoiceProductModel;
import org.mideto.ecommerce.model.SaveProductCategoryModel;
import org.mideto.ecommerce.model.SaveProductColorModel;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.entity.MediaType;
import org.mideto.ezyplatform.model.AddMediaModel;
import org.mideto.ezyplatform.model.MediaModel;

@Service
@AllArgsConstructor
public class AdminProductCreationControllerService extends EzyLoggable {

    /**
     * Parses the raw import text; Jackson turns JSON objects into maps, whole numbers into
     * Integer, Long or BigInteger by size, and decimals into Double, which the casts below rely
     * on.
     */
    private final ObjectMapper objectMapper;
    private final AdminDeliverableProductService deliverableProductService;
    private final AdminInvoiceProductService invoiceProductService;
    private final AdminMediaService mediaService;
    private final AdminProductService productService;
    private final AdminProductCategoryService productCategoryService;
    private final AdminProductCategoryProductService productCategoryProductService;
    private final AdminProductColorService productColorService;
    private final AdminProductColorMediaService productColorMediaService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductDescriptionService productDescriptionService;
    private final AdminProductSizeService productSizeService;
    private final AdminProductTagService productTagService;
    private final AdminProductTagProductService productTagProductService;
    /**
     * Supplies the default shop id when a product has no "shop" object, and finds or creates named
     * shops otherwise.
     */
    private final AdminShopService shopService;

    /**
     * Never throws to the caller: any parse, cast or service failure is logged as a warning and
     * stops the import at that product, leaving products already written in place.
     */
    public void createProductsFromJson(String json) {
        try {
            doCreateProductsFromJson(json);
        }
        catch (Exception e) {
            logger.warn("can not create products from json", e);
        }
    }

    /**
     * The input must be a JSON array of objects; a top-level object or a non-object element fails
     * with an exception that the public method logs.
     */
    @SuppressWarnings("unchecked")
    private void doCreateProductsFromJson(String json) throws Exception {
        List<Map<String, Object>> productMaps = objectMapper.readValue(json, List.class);
        for (Map<String, Object> productMap : productMaps) {
            createProductIfNotExists(productMap);
        }
    }

    /**
     * Returns at once when a product with the same "code" exists, so running the same JSON twice
     * adds nothing new and does not update the stored product.
     */
    @SuppressWarnings("unchecked")
    private void createProductIfNotExists(Map<String, Object> productMap) {
        String productCode = (String) productMap.get("code");
        ProductModel existed = productService.getProductByCode(productCode);
        if (existed != null) {
            return;
        }
        // The product row must come first because every later step needs its generated id.
        long productId = doCreateProduct(productMap);
        saveProductDescription(productId, productMap);
        saveDeliverableProduct(productId, productMap);
        saveInvoiceProduct(productId, productMap);
        // The shop id is read back from the stored product rather than recomputed, so categories
        // land in the shop the product was actually saved under.
        ProductModel product = productService.getProductById(productId);
        long shopId = product.getShopId();
        List<Long> categoryIds = createProductCategoriesIfNotExists(
            shopId,
            (List<Map<String, Object>>) productMap.getOrDefault("categories", Collections.emptyList())
        );
        // Category ids arrive in the JSON order; linking goes through the if-not-exists call so a
        // category repeated in the list is not linked twice.
        for (Long category : categoryIds) {
            productCategoryProductService.addProductCategoryIfNotExists(category, productId);
        }
        List<String> tagNames = (List<String>) productMap.getOrDefault("tagNames", Collections.emptyList());
        // Each tag name is found or created globally, then linked to this product; an empty or
        // missing "tagNames" list links nothing.
        for (String tagName : tagNames) {
            long tagId = productTagService.addTagIfNotExists(tagName);
            productTagProductService.addProductTagIfNotExists(tagId, productId);
        }
        createProductColorsIfNotExists(
            productId,
            (List<Map<String, Object>>) productMap.getOrDefault("colors", Collections.emptyList())
        );
        // Sizes are passed as a plain name list, and a missing "sizeNames" key gives an empty
        // list.
        List<String> sizeNames = (List<String>) productMap.getOrDefault("sizeNames", Collections.emptyList());
        productSizeService.saveProductSizes(productId, sizeNames);
    }

    /**
     * Resolves the shop and currency ids first, then builds the product from the map, filling
     * absent keys with defaults: amount 100, price 100, tax 0, type SINGLE, status PUBLISHED,
     * display order 0.
     */
    @SuppressWarnings("unchecked")
    private long doCreateProduct(Map<String, Object> productMap) {
        Map<String, Object> shopMap = (Map<String, Object>) productMap.get("shop");
        // A product with no "shop" object goes to the default shop; with one, the shop is looked
        // up by name and created if absent.
        long shopId = shopMap != null ? createShopIfNotExists(shopMap) : shopService.getDefaultShopId();
        Map<String, Object> currencyMap = (Map<String, Object>) productMap.get("currency");
        long currencyId = currencyMap != null
            ? createCurrencyIfNotExists(currencyMap)
            : productCurrencyService.getDefaultCurrencyId();

        // Numeric fields go through toString so Integer, Long or Double input all parse: JSON
        // 19.99 becomes the Double 19.99, then BigDecimal "19.99". A fractional "amount" such as
        // 2.5 fails BigInteger parsing, and "displayOrder" must be an int-sized integer for its
        // cast.
        return productService.addProduct(
            SaveProductModel.builder()
                .productName((String) productMap.get("name"))
                .productCode((String) productMap.get("code"))
                .iconImageId(addMediaIfNotExists((String) productMap.get("iconUrl")))
                .bannerImageId(addMediaIfNotExists((String) productMap.get("bannerUrl")))
                .shopId(shopId)
                .displayOrder((Integer) productMap.getOrDefault("displayOrder", 0))
                .amount(new BigInteger(productMap.getOrDefault("amount", 100L).toString()))
                .soldAmount(BigInteger.ZERO)
                .productType(
                    (String) productMap.getOrDefault(
                        "type",
                        ProductType.SINGLE.toString()
                    )
                )
                .originalPrice(
                    productMap.containsKey("originalPrice")
                        ? new BigDecimal(productMap.get("originalPrice").toString())
                        : null
                )
                .price(new BigDecimal(productMap.getOrDefault("price", 100).toString()))
                .currencyId(currencyId)
                .productGroup((String) productMap.get("group"))
                .invoiceProductNature((String) productMap.get("invoiceProductNature"))
                .invoiceProductType((String) productMap.get("invoiceProductType"))
                .invoiceProductUnit((String) productMap.get("invoiceProductUnit"))
                .taxPercent(new BigDecimal(productMap.getOrDefault("taxPercent", 0).toString()))
                .status(
                    (String) productMap.getOrDefault(
                        "status",
                        ProductStatus.PUBLISHED.toString()
                    )
                )
                .build()
        );
    }

    /**
     * Only a description with non-whitespace text is stored; null, empty or blank text leaves the
     * product without one.
     */
    private void saveProductDescription(long productId, Map<String, Object> productMap) {
        String description = (String) productMap.get("description");
        if (EzyStrings.isNotBlank(description)) {
            productDescriptionService.saveProductDescription(productId, description);
        }
    }

    /**
     * Nothing is written unless "deliveryRequired" is JSON true; when it is, missing dimensions
     * default to 100 grams or millimetres and every handling flag defaults to false.
     */
    private void saveDeliverableProduct(long productId, Map<String, Object> productMap) {
        // The cast needs a JSON boolean; a string such as "true" throws a ClassCastException and
        // ends the import.
        boolean deliveryRequired = (Boolean) productMap.getOrDefault("deliveryRequired", false);
        if (deliveryRequired) {
            deliverableProductService.saveDeliverableProduct(
                SaveDeliverableProductModel.builder()
                    .productId(productId)
                    .weightInGram(
                        new BigDecimal(
                            productMap.getOrDefault("weightInGram", 100).toString()
                        )
                    )
                    .widthInMillimeter(
                        new BigDecimal(
                            productMap.getOrDefault("widthInMillimeter", 100).toString()
                        )
                    )
                    .heightInMillimeter(
                        new BigDecimal(
                            productMap.getOrDefault("heightInMillimeter", 100).toString()
                        )
                    )
                    .lengthInMillimeter(
                        new BigDecimal(
                            productMap.getOrDefault("lengthInMillimeter", 100).toString()
                        )
                    )
                    .small((Boolean) productMap.getOrDefault("small", false))
                    .fragile((Boolean) productMap.getOrDefault("fragile", false))
                    .luxury((Boolean) productMap.getOrDefault("luxury", false))
                    .document((Boolean) productMap.getOrDefault("document", false))
                    .liquid((Boolean) productMap.getOrDefault("liquid", false))
                    .agricultural((Boolean) productMap.getOrDefault("agricultural", false))
                    .food((Boolean) productMap.getOrDefault("food", false))
                    .driedFood((Boolean) productMap.getOrDefault("driedFood", false))
                    .fullBox((Boolean) productMap.getOrDefault("fullBox", false))
                    .shortShelfLife((Boolean) productMap.getOrDefault("shortShelfLife", false))
                    .sharpEdges((Boolean) productMap.getOrDefault("sharpEdges", false))
                    .requiringProperOrientation((Boolean) productMap.getOrDefault("requiringProperOrientation", false))
                    .deliveryRequired(true)
                    .build()
            );
        }
    }

    /**
     * Always writes invoice data, even when the JSON has none, using GOODS, nature "1", unit VND
     * and AFTER_DISCOUNT tax.
     */
    private void saveInvoiceProduct(long productId, Map<String, Object> productMap) {
        invoiceProductService.saveInvoiceProduct(
            SaveInvoiceProductModel.builder()
                .productId(productId)
                .itemGroup(
                    (String) productMap.getOrDefault(
                        "itemGroup",
                        "GOODS"
                    )
                )
                .itemType(
                    (String) productMap.getOrDefault(
                        "itemType",
                        "GOODS"
                    )
                )
                .itemNature(
                    (String) productMap.getOrDefault(
                        "itemNature",
                        "1"
                    )
                )
                .unit(
                    (String) productMap.getOrDefault(
                        "unit",
                        "VND"
                    )
                )
                .taxPercent(
                    new BigDecimal(
                        productMap.getOrDefault(
                            "taxPercent",
                            10
                        ).toString()
                    )
                )
                .taxOnPriceType(
                    (String) productMap.getOrDefault(
                        "taxOnPriceType",
                        TaxOnPriceType.AFTER_DISCOUNT.toString()
                    )
                )
                .build()
        );
    }

    /**
     * Maps every category object to an id in list order, creating categories as needed; an empty
     * list yields an empty list.
     */
    private List<Long> createProductCategoriesIfNotExists(
        long shopId,
        List<Map<String, Object>> categoryMaps
    ) {
        return EzyLists.newArrayList(
            categoryMaps,
            it -> createProductCategoryIfNotExists(shopId, it)
        );
    }

    /**
     * Looks a category up by name alone, so an existing category is reused whatever its shop; the
     * shop id only applies when a new one is created.
     */
    private long createProductCategoryIfNotExists(
        long shopId,
        Map<String, Object> categoryMap
    ) {
        String name = (String) categoryMap.get("name");
        ProductCategoryModel existed = productCategoryService.getCategoryByName(name);
        if (existed != null) {
            return existed.getId();
        }
        return productCategoryService.addCategory(
            SaveProductCategoryModel.builder()
                .shopId(shopId)
                .name(name)
                .displayName((String) categoryMap.get("name"))
                .displayOrder((Integer) categoryMap.getOrDefault("displayOrder", 0))
                .openUrl((String) categoryMap.get("openUrl"))
                .description((String) categoryMap.get("description"))
                .descriptionContentType((String) categoryMap.get("descriptionContentType"))
                .type(
                    (String) categoryMap.getOrDefault(
                        "type",
                        ProductCategoryType.CATEGORY.toString()
                    )
                )
                .iconImageId(addMediaIfNotExists((String) categoryMap.get("iconUrl")))
                .bannerImageId(addMediaIfNotExists((String) categoryMap.get("bannerUrl")))
                .status(
                    (String) categoryMap.getOrDefault(
                        "status",
                        ProductStatus.PUBLISHED.toString()
                    )
                )
                .build()
        );
    }

    /**
     * Handles colors in list order; a failure on one color leaves the colors before it saved.
     */
    private void createProductColorsIfNotExists(
        long productId,
        List<Map<String, Object>> colorMaps
    ) {
        for (Map<String, Object> colorMap : colorMaps) {
            createProductColorIfNotExists(productId, colorMap);
        }
    }

    /**
     * Skips a color whose name already exists for this product, which also skips its media, so
     * images are attached only when the color is first created.
     */
    @SuppressWarnings("unchecked")
    private void createProductColorIfNotExists(
        long productId,
        Map<String, Object> colorMap
    ) {
        String name = (String) colorMap.get("name");
        ProductColorModel existed = productColorService
            .getProductColorByProductIdAndColorName(productId, name);
        if (existed != null) {
            return;
        }
        // The new color's id is needed before its media can be linked; "amount" defaults to 100
        // and is parsed through toString like the product amount.
        long colorId = productColorService.addProductColor(
            SaveProductColorModel.builder()
                .productId(productId)
                .colorName(name)
                .colorDisplayName((String) colorMap.get("displayName"))
                .colorCode((String) colorMap.get("code"))
                .amount(
                    new BigInteger(
                        colorMap.getOrDefault(
                            "amount",
                            100
                        ).toString()
                    )
                )
                .build()
        );
        // Each URL becomes a media id, with a blank URL giving 0, so the list passed on can
        // contain zeros.
        List<String> mediaUrls = (List<String>) colorMap.getOrDefault("mediaUrls", Collections.emptyList());
        List<Long> mediaIds = EzyLists.newArrayList(
            mediaUrls,
            this::addMediaIfNotExists
        );
        productColorMediaService.saveColorMedias(colorId, mediaIds);
    }

    /**
     * Reuses a shop with the same name; a new shop is always ACTIVATED, and its icon and banner
     * come from the optional image URLs.
     */
    private long createShopIfNotExists(Map<String, Object> shopMap) {
        String shopName = (String) shopMap.get("name");
        ShopModel existed = shopService.getShopByName(shopName);
        if (existed != null) {
            return existed.getId();
        }
        return shopService.addShop(
            SaveShopModel.builder()
                .name(shopName)
                .iconImageId(addMediaIfNotExists((String) shopMap.get("iconUrl")))
                .bannerImageId(addMediaIfNotExists((String) shopMap.get("bannerUrl")))
                .status(ShopStatus.ACTIVATED)
                .build()
        );
    }

    /**
     * Returns 0 for a null or blank URL, which the builders receive as the icon, banner or color
     * image id.
     */
    private long addMediaIfNotExists(String mediaUrl) {
        if (EzyStrings.isBlank(mediaUrl)) {
            return 0L;
        }
        // For "images/red-shoe.png" the file name is "red-shoe.png" and the extension "png"; the
        // extension picks the stored MIME type.
        String fileName = EzyFileUtil.getFileName(mediaUrl);
        String fileExtension = EzyFileUtil.getFileExtension(fileName);

        // Media are matched by file name, not by URL, so two URLs ending in the same file name
        // share the first record and its URL.
        MediaModel media = mediaService.getMediaByName(fileName);
        if (media == null) {
            media = mediaService.addMedia(
                AddMediaModel.builder()
                    .mediaType(MediaType.IMAGE)
                    .fileName(fileName)
                    .originalFileName(fileName)
                    .url(mediaUrl)
                    .mimeType(ContentType.ofExtension(fileExtension).getMimeType())
                    .build()
            );
        }
        return media.getId();
    }

    /**
     * Finds the currency by its ISO code and returns that id, creating the currency only when the
     * lookup returns nothing.
     */
    private long createCurrencyIfNotExists(Map<String, Object> currencyMap) {
        String code = (String) currencyMap.get("isoCode");
        ProductCurrencyModel currency = productCurrencyService.getCurrencyByIsoCode(code);
        if (currency != null) {
            return currency.getId();
        }
        return productCurrencyService.addCurrency(
            SaveProductCurrencyModel.builder()
                .currencyIsoCode(code)
                .currencySymbol((String) currencyMap.get("symbol"))
                .currencySymbolPosition(
                    CurrencySymbolPosition.valueOf(
                        (String) currencyMap.getOrDefault(
                            "symbolPosition",
                            CurrencySymbolPosition.AFTER_PRICE.toString()
                        )
                    )
                )
                .currencyDisplayName((String) currencyMap.get("displayName"))
                .currencyFormat((String) currencyMap.get("format"))
                .currencyDecimal((Integer) currencyMap.getOrDefault("decimal", 0))
                .currencyStatus(
                    ProductCurrencyStatus.valueOf(
                        (String) currencyMap.getOrDefault(
                            "currencyStatus",
                            ProductCurrencyStatus.ACTIVATED.toString()
                        )
                    )
                )
                .build()
        );
    }
}
