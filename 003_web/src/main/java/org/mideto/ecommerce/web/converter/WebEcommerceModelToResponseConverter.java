/*
 * Turns already-loaded ecommerce models into the response objects served to web pages: product
 * cards, product details, prices, orders, voucher usage and categories. Each public method copies
 * fields into a builder and uses the passed currency to turn every money value into plain,
 * ISO-code and symbol text. The product, item, details and price methods repeat one pricing block,
 * which fills the original-price and discount text only when there is a real markdown. Order
 * details look up each order line in id-keyed maps that the caller supplies, and build nested
 * responses through the toResponse overloads called on this converter. The class keeps no mutable
 * state of its own, so callers must load everything first and pass it in.
 */
package org.mideto.ecommerce.web.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCategoryI18nModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductDescriptionModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.model.ProductTagNameModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.response.OrderProductResponse;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ecommerce.web.response.WebCollectionProductMediaResponse;
import org.mideto.ecommerce.web.response.WebHighlightCategoryResponse;
import org.mideto.ecommerce.web.response.WebOrderDetailsResponse;
import org.mideto.ecommerce.web.response.WebOrderResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryParentResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryResponse;
import org.mideto.ecommerce.web.response.WebProductDetailsResponse;
import org.mideto.ecommerce.web.response.WebProductItemResponse;
import org.mideto.ecommerce.web.response.WebProductPriceOnlyResponse;
import org.mideto.ecommerce.web.response.WebProductPriceResponse;
import org.mideto.ecommerce.web.response.WebProductResponse;
import org.mideto.ecommerce.web.response.WebVoucherResponse;
import org.mideto.ecommerce.web.response.WebVoucherUsageResponse;
import org.mideto.ezyplatform.model.MediaModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.util.StringConverters;

/**
 * Registered as a single shared EzyFox bean, so one instance serves every caller. It holds no
 * per-request fields, so the methods can run at the same time.
 */
@EzySingleton
public class WebEcommerceModelToResponseConverter
    extends EcommerceModelToResponseConverter {

    /**
     * The Vietnamese converter is passed straight to the superclass. This class keeps no reference
     * to it.
     */
    public WebEcommerceModelToResponseConverter(WebEcommerceVietnameseConverter vietnameseConverter) {
        super(vietnameseConverter);
    }

    /**
     * Builds the product response used in listings. The name falls back to the model's name when
     * the localized name is null or blank. The price text comes from the currency, and the
     * discount fields are filled only when originalPrice is above price. productPrice and currency
     * must be non-null because both are dereferenced unconditionally.
     */
    public WebProductResponse toWebProductResponse(
        ProductModel model,
        String productNameI18n,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<MediaNameModel> colorMediaList,
        ProductPriceModel productPrice,
        ProductCurrencyModel currency
    ) {
        // A localized name made only of whitespace counts as missing, so the base product name is
        // shown instead of an empty label.
        String productName = EzyStrings.isBlank(productNameI18n) ? model.getProductName() : productNameI18n;
        BigDecimal priceValue = productPrice.getPrice();
        BigDecimal originalPriceValue = productPrice.getOriginalPrice();
        String formattedOriginalPrice = null;
        String formattedOriginalPriceIncludeIsoCode = null;
        String formattedOriginalPriceIncludeSymbol = null;
        BigDecimal discountAmountValue = null;
        String formattedDiscountAmount = null;
        String formattedDiscountAmountIncludeIsoCode = null;
        String formattedDiscountAmountIncludeSymbol = null;
        // Example: original 120, price 100 gives a discount of 20, formatted three ways. With
        // original 100 and price 100, compareTo returns 0, so all original-price and discount text
        // stays null. The raw originalPrice is still put into the response below, so clients
        // should check the formatted fields to tell whether a markdown exists.
        if (originalPriceValue != null && originalPriceValue.compareTo(priceValue) > 0) {
            formattedOriginalPrice = currency.formatPrice(originalPriceValue);
            formattedOriginalPriceIncludeIsoCode = currency.formatPriceIncludeIsoCode(originalPriceValue);
            formattedOriginalPriceIncludeSymbol = currency.formatPriceIncludeSymbol(originalPriceValue);

            // Subtraction happens only inside this guard, so discountAmount is always positive
            // when it is set and null otherwise.
            discountAmountValue = originalPriceValue.subtract(priceValue);
            formattedDiscountAmount = currency.formatPrice(discountAmountValue);
            formattedDiscountAmountIncludeIsoCode = currency.formatPriceIncludeIsoCode(discountAmountValue);
            formattedDiscountAmountIncludeSymbol = currency.formatPriceIncludeSymbol(discountAmountValue);
        }
        // Every field is set in a single builder chain. toDiscountPercent receives the raw pair
        // even when the original price is null or not higher, so its result covers those cases on
        // its own.
        return WebProductResponse.builder()
            .id(model.getId())
            .code(model.getProductCode())
            .secondaryCode(model.getSecondaryCode())
            .name(productName)
            .iconImage(iconImage)
            .bannerImage(bannerImage)

            .amount(model.getAmount())
            .soldAmount(model.getSoldAmount())

            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(formattedOriginalPrice)
            .formattedOriginalPriceIncludeIsoCode(formattedOriginalPriceIncludeIsoCode)
            .formattedOriginalPriceIncludeSymbol(formattedOriginalPriceIncludeSymbol)

            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(priceValue))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(priceValue))

            .discountPercent(DecimalPrices.toDiscountPercent(priceValue, originalPriceValue))
            .discountAmount(discountAmountValue)
            .formattedDiscountAmount(formattedDiscountAmount)
            .formattedDiscountAmountIncludeIsoCode(formattedDiscountAmountIncludeIsoCode)
            .formattedDiscountAmountIncludeSymbol(formattedDiscountAmountIncludeSymbol)

            .colorMediaList(colorMediaList)
            .build();
    }

    /**
     * Same pricing and name-fallback logic as toWebProductResponse. The only difference is that
     * the caller's list goes into mediaList instead of colorMediaList, so changes to the pricing
     * rules must be made in both places.
     */
    public WebProductItemResponse toWebProductItemResponse(
        ProductModel model,
        String productNameI18n,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<MediaNameModel> mediaList,
        ProductPriceModel productPrice,
        ProductCurrencyModel currency
    ) {
        // A blank localized name falls back to the model's name, the same rule as the listing
        // response.
        String productName = EzyStrings.isBlank(productNameI18n) ? model.getProductName() : productNameI18n;
        BigDecimal priceValue = productPrice.getPrice();
        BigDecimal originalPriceValue = productPrice.getOriginalPrice();
        String formattedOriginalPrice = null;
        String formattedOriginalPriceIncludeIsoCode = null;
        String formattedOriginalPriceIncludeSymbol = null;
        BigDecimal discountAmountValue = null;
        String formattedDiscountAmount = null;
        String formattedDiscountAmountIncludeIsoCode = null;
        String formattedDiscountAmountIncludeSymbol = null;
        // The markdown guard matches the other product builders. Only a strictly higher original
        // price produces discount text.
        if (originalPriceValue != null && originalPriceValue.compareTo(priceValue) > 0) {
            formattedOriginalPrice = currency.formatPrice(originalPriceValue);
            formattedOriginalPriceIncludeIsoCode = currency.formatPriceIncludeIsoCode(originalPriceValue);
            formattedOriginalPriceIncludeSymbol = currency.formatPriceIncludeSymbol(originalPriceValue);

            discountAmountValue = originalPriceValue.subtract(priceValue);
            formattedDiscountAmount = currency.formatPrice(discountAmountValue);
            formattedDiscountAmountIncludeIsoCode = currency.formatPriceIncludeIsoCode(discountAmountValue);
            formattedDiscountAmountIncludeSymbol = currency.formatPriceIncludeSymbol(discountAmountValue);
        }
        return WebProductItemResponse.builder()
            .id(model.getId())
            .code(model.getProductCode())
            .secondaryCode(model.getSecondaryCode())
            .name(productName)
            .iconImage(iconImage)
            .bannerImage(bannerImage)

            .amount(model.getAmount())
            .soldAmount(model.getSoldAmount())

            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(formattedOriginalPrice)
            .formattedOriginalPriceIncludeIsoCode(formattedOriginalPriceIncludeIsoCode)
            .formattedOriginalPriceIncludeSymbol(formattedOriginalPriceIncludeSymbol)

            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(priceValue))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(priceValue))

            .discountPercent(DecimalPrices.toDiscountPercent(priceValue, originalPriceValue))
            .discountAmount(discountAmountValue)
            .formattedDiscountAmount(formattedDiscountAmount)
            .formattedDiscountAmountIncludeIsoCode(formattedDiscountAmountIncludeIsoCode)
            .formattedDiscountAmountIncludeSymbol(formattedDiscountAmountIncludeSymbol)
            .mediaList(mediaList)
            .build();
    }

    /**
     * Builds the full product page. The name comes from the description record, and sizes,
     * description text, category and tag names and status are added on top of the shared pricing
     * block. description, productPrice and currency must be non-null, because each is dereferenced
     * without a check.
     */
    public WebProductDetailsResponse toWebProductDetailsResponse(
        ProductModel model,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<MediaNameModel> colorMediaList,
        List<ProductSizeModel> sizes,
        ProductDescriptionModel description,
        List<ProductCategoryModel> categories,
        List<ProductTagModel> tags,
        ProductPriceModel productPrice,
        ProductCurrencyModel currency
    ) {
        // Unlike the listing methods, the localized name comes from the description model, not
        // from a separate string. A blank value falls back to the product's own name.
        String productName = description.getProductName();
        if (EzyStrings.isBlank(productName)) {
            productName = model.getProductName();
        }
        BigDecimal priceValue = productPrice.getPrice();
        BigDecimal originalPriceValue = productPrice.getOriginalPrice();
        String formattedOriginalPrice = null;
        String formattedOriginalPriceIncludeIsoCode = null;
        String formattedOriginalPriceIncludeSymbol = null;
        BigDecimal discountAmountValue = null;
        String formattedDiscountAmount = null;
        String formattedDiscountAmountIncludeIsoCode = null;
        String formattedDiscountAmountIncludeSymbol = null;
        // Example: original 50, price 35 gives discountAmount 15 and both original and discount
        // text. With price 35 and no original price, only the price text is filled.
        if (originalPriceValue != null && originalPriceValue.compareTo(priceValue) > 0) {
            formattedOriginalPrice = currency.formatPrice(originalPriceValue);
            formattedOriginalPriceIncludeIsoCode = currency.formatPriceIncludeIsoCode(originalPriceValue);
            formattedOriginalPriceIncludeSymbol = currency.formatPriceIncludeSymbol(originalPriceValue);

            discountAmountValue = originalPriceValue.subtract(priceValue);
            formattedDiscountAmount = currency.formatPrice(discountAmountValue);
            formattedDiscountAmountIncludeIsoCode = currency.formatPriceIncludeIsoCode(discountAmountValue);
            formattedDiscountAmountIncludeSymbol = currency.formatPriceIncludeSymbol(discountAmountValue);
        }
        // Categories and tags are reduced to name models element by element through
        // EzyLists.newArrayList, so the response carries names and not full category or tag
        // models.
        return WebProductDetailsResponse.builder()
            .id(model.getId())
            .code(model.getProductCode())
            .secondaryCode(model.getSecondaryCode())
            .name(productName)
            .iconImage(iconImage)
            .bannerImage(bannerImage)

            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(formattedOriginalPrice)
            .formattedOriginalPriceIncludeIsoCode(formattedOriginalPriceIncludeIsoCode)
            .formattedOriginalPriceIncludeSymbol(formattedOriginalPriceIncludeSymbol)

            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(priceValue))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(priceValue))

            .discountPercent(DecimalPrices.toDiscountPercent(priceValue, originalPriceValue))
            .discountAmount(discountAmountValue)
            .formattedDiscountAmount(formattedDiscountAmount)
            .formattedDiscountAmountIncludeIsoCode(formattedDiscountAmountIncludeIsoCode)
            .formattedDiscountAmountIncludeSymbol(formattedDiscountAmountIncludeSymbol)

            .colorMediaList(colorMediaList)
            .sizes(sizes)
            .description(description.getDescription())
            .categories(EzyLists.newArrayList(categories, ProductCategoryNameModel::fromModel))
            .tags(EzyLists.newArrayList(tags, ProductTagNameModel::fromModel))
            .status(model.getStatus())
            .build();
    }

    /**
     * Builds one row of an order list. The row shows the order totals and one representative
     * product, whose response is built from the passed product and its images.
     */
    public WebOrderResponse toOrderResponse(
        OrderModel model,
        ProductModel firstProduct,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ProductCurrencyModel currency
    ) {
        // The total is formatted through DecimalPrices with the currency's format pattern. It does
        // not use currency.formatPrice, so this text may differ in style from the order details
        // view.
        BigDecimal totalAmountMoney = model.getTotalAmountMoney();
        return WebOrderResponse.builder()
            .id(model.getId())
            .totalProducts(model.getTotalProducts())
            .totalProductAmount(model.getTotalProductAmount())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(DecimalPrices.formatPrice(totalAmountMoney, currency.getFormat()))
            .currency(currency)
            .firstProduct(toOrderFirstProductResponse(firstProduct, iconImage, bannerImage))
            .status(model.getStatus())
            .approvedAt(model.getApprovedAt())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Assembles the order details page. Each order line is joined with its product, shop, images,
     * color, size, material and price taken from the caller's maps. The delivery fee and voucher
     * usage are added, and each money value is formatted with the one passed currency.
     */
    public WebOrderDetailsResponse toOrderDetailsResponse(
        OrderModel model,
        List<OrderProductModel> orderProducts,
        Map<Long, ProductModel> productMap,
        Map<Long, ShopNameModel> shopMap,
        Map<Long, MediaNameModel> mediaMap,
        Map<Long, ProductColorModel> productColorMap,
        Map<Long, ProductSizeModel> productSizeMap,
        Map<Long, ProductMaterialModel> productMaterialMap,
        Map<ProductSizeColorKey, ProductPriceModel> productPriceMap,
        OrderRecipientModel orderRecipient,
        VoucherModel voucher,
        VoucherUsageHistoryModel voucherUsageHistory,
        ProductCurrencyModel currency
    ) {
        // Lines whose product id is missing from productMap are dropped before mapping. This keeps
        // product.getShopId() and the other product calls below from failing on a null product.
        List<OrderProductResponse> productResponses = orderProducts.stream()
            .filter(it -> productMap.containsKey(it.getProductId()))
            .map(it -> {
                long productId = it.getProductId();
                ProductModel product = productMap.get(productId);
                // The price is looked up by product, size, color and material together. When the
                // variant has no price entry, ProductPriceModel.ZERO is used, so the line still
                // renders instead of failing.
                ProductPriceModel price = productPriceMap.getOrDefault(
                    new ProductSizeColorKey(
                        productId, it.getProductSizeId(), it.getProductColorId(),
                        it.getProductMaterialId()
                    ),
                    ProductPriceModel.ZERO
                );
                // The inner toResponse builds the product part. Shop and image lookups return null
                // when their ids are absent from the maps. The outer call then wraps that product
                // part with the order line and its color, size and material, each looked up by the
                // line's ids and null when absent.
                return toResponse(
                    it,
                    toResponse(
                        product,
                        shopMap.get(product.getShopId()),
                        mediaMap.get(product.getIconImageId()),
                        mediaMap.get(product.getBannerImageId()),
                        price,
                        currency
                    ),
                    productColorMap.get(it.getProductColorId()),
                    productSizeMap.get(it.getProductSizeId()),
                    productMaterialMap.get(it.getProductMaterialId()),
                    currency
                );
            })
            .collect(Collectors.toList());
        BigDecimal totalAmountMoney = model.getTotalAmountMoney();
        // A missing recipient or a recipient without a fee both give a delivery fee of zero. The
        // formatted fee below is therefore always computed from a non-null value.
        BigDecimal deliverFee = orderRecipient != null ? orderRecipient.getDeliveryFee() : null;
        if (deliverFee == null) {
            deliverFee = BigDecimal.ZERO;
        }
        // Voucher usage is delegated to toVoucherUsageResponse. It returns null when no usage
        // history was passed, so orders without a voucher carry no voucher block.
        return WebOrderDetailsResponse.builder()
            .id(model.getId())
            .products(productResponses)
            .totalProducts(model.getTotalProducts())
            .totalProductAmount(model.getTotalProductAmount())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney))
            .deliveryFee(deliverFee)
            .formattedDeliveryFee(currency.formatPrice(deliverFee))
            .voucherUsage(toVoucherUsageResponse(voucher, voucherUsageHistory, currency))
            .status(model.getStatus())
            .approvedAt(model.getApprovedAt())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Builds the voucher part of an order. Voucher identity fields come from voucher, and the
     * money actually discounted comes from the usage history.
     */
    public WebVoucherUsageResponse toVoucherUsageResponse(
        VoucherModel voucher,
        VoucherUsageHistoryModel voucherUsageHistory,
        ProductCurrencyModel currency
    ) {
        // Without a usage history no discount was applied, so null is returned even when a voucher
        // model is passed.
        if (voucherUsageHistory == null) {
            return null;
        }
        WebVoucherUsageResponse.WebVoucherUsageResponseBuilder builder = WebVoucherUsageResponse.builder();
        // A missing voucher still yields a response with the discount amount. Only the code,
        // display name and percent are left unset.
        if (voucher != null) {
            builder
                .voucherCode(voucher.getCode())
                .voucherDisplayName(voucher.getDisplayName())
                .discountPercent(voucher.getDiscountPercent());
        }
        // The formatted discount uses the currency passed for the whole order, so it matches the
        // order's other money text.
        if (voucherUsageHistory != null) {
            BigDecimal discountAmount = voucherUsageHistory.getDiscountAmount();
            builder
                .discountAmount(discountAmount)
                .formattedDiscountAmount(currency.formatPrice(discountAmount));
        }
        return builder.build();
    }

    /**
     * Builds a parent category with its children. Localized display name and description win when
     * they are non-blank, otherwise the model's values are used. Each child becomes a name model
     * carrying its display order from the map.
     */
    public WebProductCategoryParentResponse toProductCategoryResponse(
        ProductCategoryModel model,
        ProductCategoryI18nModel categoryI18n,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<ProductCategoryModel> children,
        Map<Long, Integer> displayOrderByChildId
    ) {
        // Both localized values start as null, so a missing i18n record and blank i18n text take
        // the same fallback path below.
        String displayName = null;
        String description = null;
        if (categoryI18n != null) {
            displayName = categoryI18n.getDisplayName();
            description = categoryI18n.getDescription();
        }
        // Each field falls back separately. A localized name with a blank localized description
        // yields the localized name plus the model's description.
        if (EzyStrings.isBlank(displayName)) {
            displayName = model.getDisplayName();
        }
        if (EzyStrings.isBlank(description)) {
            description = model.getDescription();
        }
        // A child whose id has no entry in displayOrderByChildId gets display order 0.
        return WebProductCategoryParentResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(displayName)
            .children(EzyLists.newArrayList(
                children,
                it -> ProductCategoryNameModel.fromModelAndDisplayOrder(
                    it,
                    displayOrderByChildId.getOrDefault(it.getId(), 0)
                )
            ))
            .displayOrder(model.getDisplayOrder())
            .type(model.getType())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .description(description)
            .build();
    }

    /**
     * The same localization fallback as the parent category response, without children, for
     * category list items.
     */
    public WebProductCategoryResponse toProductCategoryItemResponse(
        ProductCategoryModel model,
        ProductCategoryI18nModel categoryI18n,
        MediaNameModel iconImage,
        MediaNameModel bannerImage
    ) {
        // With categoryI18n null, both values come straight from the model.
        String displayName = null;
        String description = null;
        if (categoryI18n != null) {
            displayName = categoryI18n.getDisplayName();
            description = categoryI18n.getDescription();
        }
        if (EzyStrings.isBlank(displayName)) {
            displayName = model.getDisplayName();
        }
        if (EzyStrings.isBlank(description)) {
            description = model.getDescription();
        }
        return WebProductCategoryResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(displayName)
            .displayOrder(model.getDisplayOrder())
            .type(model.getType())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .description(description)
            .build();
    }

    /**
     * Builds a highlighted category banner. The display name is split into title and subtitle at
     * the first '|'. The open link points at openCategory when one is given, else at this
     * category, and the media list is converted to name models.
     */
    public WebHighlightCategoryResponse toWebHighlightCategoryResponse(
        ProductCategoryModel model,
        ProductCategoryI18nModel categoryI18n,
        ProductCategoryModel openCategory,
        List<MediaModel> mediaList
    ) {
        // A null model returns null, so callers can pass an optional category straight through.
        if (model == null) {
            return null;
        }
        String displayName = null;
        String description = null;
        if (categoryI18n != null) {
            displayName = categoryI18n.getDisplayName();
            description = categoryI18n.getDescription();
        }
        if (EzyStrings.isBlank(displayName)) {
            displayName = model.getDisplayName();
        }
        if (EzyStrings.isBlank(description)) {
            description = model.getDescription();
        }
        // The title and subtitle are taken from the resolved display name, so the '|' may come
        // from either the localized or the base name.
        String title;
        String subtitle = null;
        // Only the first '|' splits the text. In "A|B|C" the title is "A" and the subtitle is
        // "B|C".
        int index = displayName.indexOf('|');
        // index > 0 requires text before the bar. "|Sale" has index 0, so the whole string, bar
        // included, becomes the title, and the subtitle stays null.
        if (index > 0) {
            title = displayName.substring(0, index);
            // A trailing bar gives no subtitle. "Summer|" has index 6 and length 7, and 6 < 6 is
            // false, so the title is "Summer" and the subtitle stays null.
            if (index < displayName.length() - 1) {
                subtitle = displayName.substring(index + 1);
            }
        } else {
            title = displayName;
        }
        // The full display name is returned next to its split parts. openUrl is trimmed to null
        // when it is blank, and openCategoryName uses this category's name when openCategory is
        // null.
        return WebHighlightCategoryResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(displayName)
            .title(title)
            .subtitle(subtitle)
            .description(description)
            .openCategoryName(openCategory == null ? model.getName() : openCategory.getName())
            .openUrl(StringConverters.trimOrNull(model.getOpenUrl()))
            .type(model.getType())
            .mediaList(EzyLists.newArrayList(mediaList, MediaNameModel::fromMediaModel))
            .build();
    }

    /**
     * Builds one media entry of a collection, tied to its product. productDescription may be null,
     * but product and model must not be.
     */
    public WebCollectionProductMediaResponse toWebCollectionProductMediaResponse(
        ProductCategoryProductMediaModel model,
        ProductModel product,
        ProductDescriptionModel productDescription,
        MediaNameModel media
    ) {
        // The name from the description is used when present and non-blank, otherwise the
        // product's own name.
        String productName = null;
        if (productDescription != null) {
            productName = productDescription.getProductName();
        }
        if (EzyStrings.isBlank(productName)) {
            productName = product.getProductName();
        }
        // The display order comes from the collection entry, not from the product, so one product
        // can sit in different positions in different collections.
        return WebCollectionProductMediaResponse.builder()
            .productId(product.getId())
            .productCode(product.getProductCode())
            .productName(productName)
            .productStatus(product.getStatus())
            .media(media)
            .displayOrder(model.getDisplayOrder())
            .build();
    }

    /**
     * Builds only the pricing block for a product variant. It uses the same markdown rule as the
     * product builders, so price text for a variant matches what the product card shows.
     */
    public WebProductPriceResponse toProductPriceResponse(
        ProductPriceModel price,
        ProductCurrencyModel currency
    ) {
        BigDecimal priceValue = price.getPrice();
        BigDecimal originalPriceValue = price.getOriginalPrice();
        String formattedOriginalPrice = null;
        String formattedOriginalPriceIncludeIsoCode = null;
        String formattedOriginalPriceIncludeSymbol = null;
        BigDecimal discountAmountValue = null;
        String formattedDiscountAmount = null;
        String formattedDiscountAmountIncludeIsoCode = null;
        String formattedDiscountAmountIncludeSymbol = null;
        // Example: original 200, price 150 gives discountAmount 50. If the original is lower than
        // the price or is null, the discount and original-price text remain null.
        if (originalPriceValue != null && originalPriceValue.compareTo(priceValue) > 0) {
            formattedOriginalPrice = currency.formatPrice(originalPriceValue);
            formattedOriginalPriceIncludeIsoCode = currency.formatPriceIncludeIsoCode(originalPriceValue);
            formattedOriginalPriceIncludeSymbol = currency.formatPriceIncludeSymbol(originalPriceValue);

            discountAmountValue = originalPriceValue.subtract(priceValue);
            formattedDiscountAmount = currency.formatPrice(discountAmountValue);
            formattedDiscountAmountIncludeIsoCode = currency.formatPriceIncludeIsoCode(discountAmountValue);
            formattedDiscountAmountIncludeSymbol = currency.formatPriceIncludeSymbol(discountAmountValue);
        }
        // The raw originalPrice is returned even without a markdown, and the formatted fields show
        // whether a discount applies.
        return WebProductPriceResponse.builder()
            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(formattedOriginalPrice)
            .formattedOriginalPriceIncludeIsoCode(formattedOriginalPriceIncludeIsoCode)
            .formattedOriginalPriceIncludeSymbol(formattedOriginalPriceIncludeSymbol)
            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(priceValue))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(priceValue))
            .discountPercent(DecimalPrices.toDiscountPercent(priceValue, originalPriceValue))
            .discountAmount(discountAmountValue)
            .formattedDiscountAmount(formattedDiscountAmount)
            .formattedDiscountAmountIncludeIsoCode(formattedDiscountAmountIncludeIsoCode)
            .formattedDiscountAmountIncludeSymbol(formattedDiscountAmountIncludeSymbol)
            .build();
    }

    /**
     * Formats a single bare price, for example a computed total, in the three currency styles with
     * no discount logic.
     */
    public WebProductPriceOnlyResponse toProductPriceOnlyResponse(
        BigDecimal price,
        ProductCurrencyModel currency
    ) {
        // Only the plain string falls back to "0" for a null price. The formatted fields below are
        // computed from the argument itself.
        BigDecimal actualPrice = price != null ? price : BigDecimal.ZERO;
        return WebProductPriceOnlyResponse.builder()
            .price(actualPrice.toPlainString())
            .formattedPrice(currency.formatPrice(price))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(price))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(price))
            .build();
    }

    /**
     * Builds the public view of a voucher, which exposes only its code.
     */
    public WebVoucherResponse toVoucherResponse(
        VoucherModel voucher
    ) {
        // A null voucher gives an empty response with no code, never null, so the client always
        // receives an object.
        return voucher == null
            ? WebVoucherResponse.builder().build()
            : WebVoucherResponse.builder()
            .code(voucher.getCode())
            .build();
    }
}
