/*
 * Turns stored model objects for shops, bank accounts, carts, products, orders, categories,
 * commissions, exchange rates and tax invoices into builder-made response objects, adding
 * formatted money strings through a ProductCurrencyModel or the static formatPrice helper. Callers
 * load all related data first and pass it in as arguments or id-keyed maps, and no method here
 * changes its inputs. Cart conversion nests the product and cart-line conversions and then sums
 * the line totals. Invoice conversion splits one order by shop and builds seller, buyer, goods
 * lines and a payment summary for each shop. The only state is the injected number-to-words
 * converter that the payment summary uses.
 */
package org.mideto.ecommerce.converter;

import com.tvd12.ezyfox.io.EzyDates;
import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.constant.EcommerceVietnamConstants;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.DiscountAmountModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ExchangeRateModel;
import org.mideto.ecommerce.model.InvoiceProductModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductColorNameModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductMaterialNameModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeColorPriceModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductSizeNameModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.model.ShopDetailsModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.model.TotalCommissionModelMonthlyModel;
import org.mideto.ecommerce.model.TotalCommissionModelYearlyModel;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.response.BalanceResponse;
import org.mideto.ecommerce.response.BankResponse;
import org.mideto.ecommerce.response.DecimalAmountResponse;
import org.mideto.ecommerce.response.DiscountAmountResponse;
import org.mideto.ecommerce.response.ExchangeRateResponse;
import org.mideto.ecommerce.response.FormattedAmountResponse;
import org.mideto.ecommerce.response.OrderFirstProductResponse;
import org.mideto.ecommerce.response.OrderProductResponse;
import org.mideto.ecommerce.response.ProductCategoryDetailsResponse;
import org.mideto.ecommerce.response.ProductCategoryProductMediaResponse;
import org.mideto.ecommerce.response.ProductCategoryResponse;
import org.mideto.ecommerce.response.ProductColorNameResponse;
import org.mideto.ecommerce.response.ProductMaterialNameResponse;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ecommerce.response.ProductSizeColorPriceResponse;
import org.mideto.ecommerce.response.ProductSizeNameResponse;
import org.mideto.ecommerce.response.QrCodeResponse;
import org.mideto.ecommerce.response.SetProductResponse;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.response.ShopBranchAddressResponse;
import org.mideto.ecommerce.response.ShopBranchInformationResponse;
import org.mideto.ecommerce.response.ShopItemResponse;
import org.mideto.ecommerce.response.ShopResponse;
import org.mideto.ecommerce.response.ShopSellerResponse;
import org.mideto.ecommerce.response.ShoppingCartProductResponse;
import org.mideto.ecommerce.response.ShoppingCartResponse;
import org.mideto.ecommerce.response.SimpleShoppingCartResponse;
import org.mideto.ecommerce.response.TotalCommissionModelMonthlyResponse;
import org.mideto.ecommerce.response.TotalCommissionModelYearlyResponse;
import org.mideto.ecommerce.response.UpsellProductResponse;
import org.mideto.ecommerce.response.VietnamInvoiceBuyerResponse;
import org.mideto.ecommerce.response.VietnamInvoiceGoodOrServiceResponse;
import org.mideto.ecommerce.response.VietnamInvoicePaymentSummaryResponse;
import org.mideto.ecommerce.response.VietnamInvoiceResponse;
import org.mideto.ecommerce.response.VietnamInvoiceSellerResponse;
import org.mideto.ecommerce.util.Addresses;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.model.UserNameModel;

import static org.mideto.ecommerce.util.DecimalPrices.formatPrice;
import static org.mideto.ecommerce.util.DecimalPrices.toDiscountPercent;

/**
 * Holds no mutable state, so one instance can serve many conversions. Overloads are chosen by the
 * model type of the first argument, and the conversions that would clash on that type have their
 * own names.
 */
public class EcommerceModelToResponseConverter {

    /**
     * Set once by the constructor. Only toVietnamInvoicePaymentSummaryResponse uses it, to spell
     * the invoice total in words.
     */
    private final EcommerceVietnameseConverter vietnameseConverter;

    /**
     * The owner and both images are passed in already resolved, so this method does no lookups.
     * Every other field is copied straight from the shop model.
     */
    public ShopResponse toResponse(
        ShopModel model,
        UserNameModel owner,
        MediaNameModel iconImage,
        MediaNameModel bannerImage
    ) {
        return ShopResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(model.getDisplayName())
            .owner(owner)
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .headquartersId(model.getHeadquartersId())
            .mainWarehouseId(model.getMainWarehouseId())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * All bank-side fields, including bankId, are read from the bank argument and not from the
     * account model, so the caller must pass the bank that belongs to this account. The bank
     * argument must not be null because its getters are called directly.
     */
    public ShopBankAccountResponse toResponse(
        ShopBankAccountModel model,
        BankModel bank,
        MediaNameModel logoImage,
        MediaNameModel bannerImage,
        MediaNameModel qrCodeImage
    ) {
        return ShopBankAccountResponse.builder()
            .id(model.getId())
            .shopId(model.getShopId())
            .bankId(bank.getId())
            .bankCode(bank.getCode())
            .bankBinCode(bank.getBinCode())
            .bankName(bank.getName())
            .bankAddress(bank.getAddress())
            .bankUrl(bank.getUrl())
            .bankLogoImage(logoImage)
            .bankBannerImage(bannerImage)
            .bankBranchOfAccount(model.getBankBranchOfAccount())
            .accountNumber(model.getAccountNumber())
            .accountOwnerName(model.getAccountOwnerName())
            .accountQrCodeImage(qrCodeImage)
            .displayOrder(model.getDisplayOrder())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Builds each line through the product and cart-line overloads, then adds the cart total and a
     * delivery flag. Lookups by shop, media, color, size, material and deliverable id use plain
     * get, so a missing entry reaches the response as null. A missing price falls back to
     * ProductPriceModel.ZERO, so one unpriced line cannot break the whole cart.
     */
    public ShoppingCartResponse toResponse(
        ShoppingCartModel model,
        Map<Long, ShopNameModel> shopMap,
        Map<Long, MediaNameModel> mediaMap,
        Map<Long, ProductColorModel> productColorMap,
        Map<Long, ProductSizeModel> productSizeMap,
        Map<Long, ProductMaterialModel> productMaterialMap,
        Map<ProductSizeColorKey, ProductPriceModel> productPriceMap,
        Map<Long, DeliverableProductModel> deliverableProductMap,
        ProductCurrencyModel currency
    ) {
        // One response per stored cart product, in the order the model returns them.
        List<ShoppingCartProductResponse> products = EzyLists.newArrayList(
            model.getProducts(),
            it -> {
                ProductModel product = it.getProduct();
                // Prices are looked up by the full variant key (product id, size, color,
                // material). Two lines for the same product with different colors can therefore
                // have different prices.
                ProductPriceModel price = productPriceMap.getOrDefault(
                    new ProductSizeColorKey(
                        product.getId(),
                        it.getProductSizeId(),
                        it.getProductColorId(),
                        it.getProductMaterialId()
                    ),
                    ProductPriceModel.ZERO
                );
                // The inner call builds the ProductResponse first, because the outer cart-line
                // conversion takes its unit price from that response.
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
                    deliverableProductMap.get(product.getId()),
                    productColorMap.get(it.getProductColorId()),
                    productSizeMap.get(it.getProductSizeId()),
                    productMaterialMap.get(it.getProductMaterialId()),
                    currency
                );
            }
        );
        // Sums the line totals, starting from zero, so an empty cart yields a total of 0. For
        // example, a line at 30000 × 1 and another at 15000 × 2 give 30000 + 30000 = 60000.
        BigDecimal totalAmountMoney = products
            .stream()
            .map(ShoppingCartProductResponse::getTotalAmountMoney)
            .reduce(BigDecimal.ZERO, BigDecimal::add);

        // True if at least one line needs delivery, and false for an empty cart. A line whose
        // deliverable product was not found never had deliveryRequired set by the line builder.
        boolean containsDeliveryRequiredProduct =
            products.stream().anyMatch(ShoppingCartProductResponse::isDeliveryRequired);

        return ShoppingCartResponse.builder()
            .id(model.getId())
            .ownerId(model.getOwnerId())
            .products(products)
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney))
            .formattedTotalAmountMoneyWithoutSeparator(currency.formatPriceWithoutSeparator(totalAmountMoney))
            .containsDeliveryRequiredProduct(containsDeliveryRequiredProduct)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Reads the price and original price from the resolved price model. The formatted original
     * price stays null when there is no original price, but the current price is always formatted.
     * The discount percent is derived by toDiscountPercent from the pair.
     */
    public ProductResponse toResponse(
        ProductModel model,
        ShopNameModel shop,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ProductPriceModel price,
        ProductCurrencyModel currency
    ) {
        BigDecimal priceValue = price.getPrice();
        BigDecimal originalPriceValue = price.getOriginalPrice();
        return ProductResponse.builder()
            .id(model.getId())
            .productCode(model.getProductCode())
            .secondaryCode(model.getSecondaryCode())
            .productName(model.getProductName())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .shop(shop)
            .displayOrder(model.getDisplayOrder())
            .amount(model.getAmount())
            .soldAmount(model.getSoldAmount())
            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(
                originalPriceValue == null
                    ? null
                    : currency.formatPrice(originalPriceValue)
            )
            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .discountPercent(toDiscountPercent(priceValue, originalPriceValue))
            .productType(model.getProductType())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * The line total uses the product's current price from the ProductResponse, not a price stored
     * on the cart line. Physical attributes are copied only when a deliverable record exists.
     */
    public ShoppingCartProductResponse toResponse(
        ShoppingCartProductModel model,
        ProductResponse product,
        DeliverableProductModel deliverableProduct,
        ProductColorModel color,
        ProductSizeModel size,
        ProductMaterialModel material,
        ProductCurrencyModel currency
    ) {
        // For example, a price of 15000 and an amount of 3 give a line total of 45000. The amount
        // is widened to BigDecimal first so the multiplication stays exact.
        BigDecimal totalAmountMoney = product.getPrice().multiply(new BigDecimal(model.getAmount()));
        ShoppingCartProductResponse.ShoppingCartProductResponseBuilder builder = ShoppingCartProductResponse.builder()
            .id(model.getId())
            .product(product)
            .color(color)
            .size(size)
            .material(material)
            .amount(model.getAmount())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney));
        // Products with no deliverable record leave the weight, dimension and flag fields unset on
        // the builder.
        if (deliverableProduct != null) {
            builder
                .weightInGram(deliverableProduct.getWeightInGram())
                .widthInMillimeter(deliverableProduct.getWidthInMillimeter())
                .heightInMillimeter(deliverableProduct.getHeightInMillimeter())
                .lengthInMillimeter(deliverableProduct.getLengthInMillimeter())
                .fragile(deliverableProduct.isFragile())
                .luxury(deliverableProduct.isLuxury())
                .deliveryRequired(deliverableProduct.isDeliveryRequired());
        }
        return builder.build();
    }

    /**
     * Unlike the cart line, this uses the price frozen on the order line. It reports tax as the
     * part already contained in the total, not tax added on top of it.
     */
    public OrderProductResponse toResponse(
        OrderProductModel model,
        ProductResponse product,
        ProductColorModel productColor,
        ProductSizeModel productSize,
        ProductMaterialModel productMaterial,
        ProductCurrencyModel currency
    ) {
        BigDecimal price = model.getPrice();
        BigInteger amount = model.getAmount();
        BigDecimal totalAmountMoney =
            price.multiply(new BigDecimal(amount));
        BigDecimal discountAmount = model.getDiscountAmount();
        BigDecimal taxPercent = model.getTaxPercent();
        // Extracts tax that is already included in the price: total × rate / (100 + rate), rounded
        // UP to the currency's decimal length. Example: 110000 at 10% gives 1100000 / 110 = 10000.
        // Example: 100000 at 8% gives 800000 / 108 = 7407.407…, which becomes 7408 with zero
        // decimals. taxPercent must not be null here.
        BigDecimal tax = totalAmountMoney.multiply(taxPercent).divide(
            BigDecimal.valueOf(100).add(taxPercent),
            currency.getDecimalLength(),
            RoundingMode.UP
        );
        return OrderProductResponse.builder()
            .id(model.getId())
            .product(product)
            .color(productColor)
            .size(productSize)
            .material(productMaterial)
            .amount(amount)
            .price(price)
            .formattedPrice(currency.formatPrice(price))
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney))
            .discountAmount(discountAmount)
            .formattedDiscountAmount(currency.formatPrice(discountAmount))
            .discountPercent(model.getDiscountPercent())
            .taxPercent(taxPercent)
            .tax(tax)
            .formattedTax(currency.formatPrice(tax))
            .build();
    }

    /**
     * A direct field copy. The logo and banner media are resolved by the caller.
     */
    public BankResponse toResponse(
        BankModel model,
        MediaNameModel logoImage,
        MediaNameModel bannerImage
    ) {
        return BankResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .binCode(model.getBinCode())
            .name(model.getName())
            .address(model.getAddress())
            .url(model.getUrl())
            .logoImage(logoImage)
            .bannerImage(bannerImage)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * The converted value is formatted with the target currency's format string, because toValue
     * is an amount in that currency.
     */
    public ExchangeRateResponse toResponse(
        ExchangeRateModel model,
        ProductCurrencyModel fromCurrency,
        ProductCurrencyModel toCurrency
    ) {
        BigDecimal toValue = model.getToValue();
        return ExchangeRateResponse.builder()
            .id(model.getId())
            .fromCurrency(fromCurrency)
            .toCurrency(toCurrency)
            .toValue(toValue)
            .formattedToValue(formatPrice(toValue, toCurrency.getFormat()))
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Takes a raw format string rather than a currency model, so callers that only have the format
     * can still use it.
     */
    public DiscountAmountResponse toResponse(DiscountAmountModel model, String currencyFormat) {
        BigDecimal value = model.getValue();
        return DiscountAmountResponse.builder()
            .freeShipping(model.isFreeShipping())
            .value(value)
            .formattedValue(formatPrice(value, currencyFormat))
            .build();
    }

    /**
     * Parent categories are reduced to name models with ProductCategoryNameModel.fromModel,
     * keeping the order of the parents list the caller passes.
     */
    public ProductCategoryResponse toResponse(
        ProductCategoryModel model,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<ProductCategoryModel> parents
    ) {
        return ProductCategoryResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(model.getDisplayName())
            .parents(EzyLists.newArrayList(parents, ProductCategoryNameModel::fromModel))
            .displayOrder(model.getDisplayOrder())
            .type(model.getType())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Identity and contact fields come from the user record, and the commission percent comes from
     * the seller link. The total balance is computed by the caller and only formatted here.
     */
    public ShopSellerResponse toResponse(
        ShopSellerModel model,
        UserModel user,
        BigDecimal totalBalance,
        ProductCurrencyModel currency
    ) {
        return ShopSellerResponse.builder()
            .userId(model.getUserId())
            .username(user.getUsername())
            .displayName(user.getDisplayName())
            .email(user.getEmail())
            .phone(user.getPhone())
            .commissionPercent(model.getCommissionPercent())
            .totalBalance(totalBalance)
            .formattedTotalBalance(currency.formatPrice(totalBalance))
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * The yearly total is passed through and formatted in the given currency.
     */
    public TotalCommissionModelYearlyResponse toResponse(
        TotalCommissionModelYearlyModel model,
        ProductCurrencyModel currency
    ) {
        BigDecimal totalCommission = model.getTotalCommission();
        return TotalCommissionModelYearlyResponse.builder()
            .year(model.getYear())
            .totalCommission(totalCommission)
            .formattedTotalCommission(currency.formatPrice(totalCommission))
            .build();
    }

    /**
     * Same as the yearly form, plus the month and a status taken from the model.
     */
    public TotalCommissionModelMonthlyResponse toResponse(
        TotalCommissionModelMonthlyModel model,
        ProductCurrencyModel currency
    ) {
        BigDecimal totalCommission = model.getTotalCommission();
        return TotalCommissionModelMonthlyResponse.builder()
            .month(model.getMonth())
            .totalCommission(totalCommission)
            .formattedTotalCommission(currency.formatPrice(totalCommission))
            .status(model.getStatus())
            .build();
    }

    /**
     * notAdded is decided by the caller and copied unchanged onto the response.
     */
    public ProductCategoryProductMediaResponse toResponse(
        ProductCategoryProductMediaModel model,
        MediaNameModel media,
        boolean notAdded
    ) {
        return ProductCategoryProductMediaResponse.builder()
            .categoryId(model.getProductCategoryId())
            .productId(model.getProductId())
            .media(media)
            .displayOrder(model.getDisplayOrder())
            .notAdded(notAdded)
            .build();
    }

    /**
     * Returns null for a null model, so a variant with no color gets a null color entry instead of
     * failing.
     */
    public ProductColorNameResponse toResponse(ProductColorNameModel model) {
        if (model == null) {
            return null;
        }
        return ProductColorNameResponse.builder()
            .id(model.getId())
            .colorName(model.getColorName())
            .colorDisplayName(model.getColorDisplayName())
            .colorCode(model.getColorCode())
            .build();
    }

    /**
     * Null-tolerant like the color overload, so a variant with no size yields a null size.
     */
    public ProductSizeNameResponse toResponse(ProductSizeNameModel model) {
        if (model == null) {
            return null;
        }
        return ProductSizeNameResponse.builder()
            .id(model.getId())
            .sizeName(model.getSizeName())
            .sizeDisplayName(model.getSizeDisplayName())
            .build();
    }

    /**
     * Null-tolerant like the color and size overloads, for variants with no material.
     */
    public ProductMaterialNameResponse toResponse(ProductMaterialNameModel model) {
        if (model == null) {
            return null;
        }
        return ProductMaterialNameResponse.builder()
            .id(model.getId())
            .materialName(model.getMaterialName())
            .materialDisplayName(model.getMaterialDisplayName())
            .build();
    }

    /**
     * Price and discount amount default to zero when null, so their formatted fields are always
     * present. The original price stays null, and its two formatted variants are then null too.
     * Size, color and material go through the null-returning overloads above.
     */
    public ProductSizeColorPriceResponse toResponse(
        ProductSizeColorPriceModel model,
        ProductSizeNameModel size,
        ProductColorNameModel color,
        ProductMaterialNameModel material,
        ProductCurrencyModel currency
    ) {
        BigDecimal originalPrice = model.getOriginalPrice();
        BigDecimal price = model.getPrice();
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        BigDecimal discountAmount = model.getDiscountAmount();
        if (discountAmount == null) {
            discountAmount = BigDecimal.ZERO;
        }
        return ProductSizeColorPriceResponse.builder()
            .id(model.getId())
            .size(toResponse(size))
            .color(toResponse(color))
            .material(toResponse(material))
            .originalPrice(originalPrice)
            .formattedOriginalPrice(originalPrice != null ? currency.formatPrice(originalPrice) : null)
            .formattedOriginalPriceIncludeIsoCode(originalPrice != null ? currency.formatPriceIncludeIsoCode(originalPrice) : null)
            .price(price)
            .formattedPrice(currency.formatPrice(price))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(price))
            .discountPercent(model.getDiscountPercent())
            .discountAmount(discountAmount)
            .formattedDiscountAmount(currency.formatPrice(discountAmount))
            .formattedDiscountAmountIncludeIsoCode(currency.formatPriceIncludeIsoCode(discountAmount))
            .build();
    }

    /**
     * The details model must not be null because its phone number is read directly. The tax
     * percent is taken as a separate argument and not from the shop model.
     */
    public ShopItemResponse toShopItemResponse(
        ShopModel model,
        ShopDetailsModel details,
        UserNameModel owner,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        BigDecimal taxPercent
    ) {
        return ShopItemResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(model.getDisplayName())
            .owner(owner)
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .companyPhoneNumber(details.getCompanyPhoneNumber())
            .headquartersId(model.getHeadquartersId())
            .mainWarehouseId(model.getMainWarehouseId())
            .taxPercent(taxPercent)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Returns null when the order has no first product. Images are reduced to URLs with
     * getMediaUrlOrNull instead of being embedded as media models.
     */
    public OrderFirstProductResponse toOrderFirstProductResponse(
        ProductModel model,
        MediaNameModel iconImage,
        MediaNameModel bannerImage
    ) {
        if (model == null) {
            return null;
        }
        return OrderFirstProductResponse.builder()
            .id(model.getId())
            .productName(model.getProductName())
            .iconImageUrl(MediaNameModel.getMediaUrlOrNull(iconImage))
            .bannerImageUrl(MediaNameModel.getMediaUrlOrNull(bannerImage))
            .build();
    }

    /**
     * The full address string is assembled by Addresses.toFullAddress from the region models and
     * the branch's own street address.
     */
    public ShopBranchAddressResponse toShopBranchAddressResponse(
        ShopBranchModel model,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        String address = Addresses.toFullAddress(country, province, district, ward, model.getBranchAddress());
        return ShopBranchAddressResponse.builder()
            .id(model.getId())
            .address(address)
            .build();
    }

    /**
     * The branch is marked as headquarters when its id equals the shop's headquarters id passed
     * in. Contact and working-hours fields come from the details model, which must not be null.
     */
    public ShopBranchInformationResponse toShopBranchInformationResponse(
        ShopBranchModel model,
        ShopBranchDetailsModel branchDetailsModel,
        long shopHeadquartersId,
        MediaNameModel countryImage,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        String address = Addresses.toFullAddress(country, province, district, ward, model.getBranchAddress());
        return ShopBranchInformationResponse.builder()
            .name(model.getBranchName())
            .area(model.getAreaName())
            .address(address)
            .mapLocation(model.getMapLocation())
            .countryImageUrl(MediaNameModel.getMediaUrlOrNull(countryImage))
            .phoneNumber(model.getPhoneNumber())
            .email(branchDetailsModel.getEmail())
            .headquarters(model.getId() == shopHeadquartersId)
            .weeklyWorkingDayFrom(branchDetailsModel.getWeeklyWorkingDayFrom())
            .weeklyWorkingDayTo(branchDetailsModel.getWeeklyWorkingDayTo())
            .dailyWorkingTimeFrom(branchDetailsModel.getDailyWorkingTimeFrom())
            .dailyWorkingTimeTo(branchDetailsModel.getDailyWorkingTimeTo())
            .build();
    }

    /**
     * Formats a bare amount with an explicit format string and keeps the raw value beside the
     * text.
     */
    public DecimalAmountResponse toDecimalAmountResponse(BigDecimal amount, String currencyFormat) {
        return DecimalAmountResponse.builder()
            .value(amount)
            .formattedValue(formatPrice(amount, currencyFormat))
            .build();
    }

    /**
     * Formats the number once with the currency format, then attaches the ISO code or symbol with
     * and without a space. BEFORE_PRICE puts the marker first, and any other position, including
     * null, puts it last. For example, if the number formats as 1,000 and the code is USD, the
     * results are USD1,000 and USD 1,000 for BEFORE_PRICE, otherwise 1,000USD and 1,000 USD.
     */
    public FormattedAmountResponse toFormattedAmountResponse(
        BigDecimal amount,
        ProductCurrencyModel currency
    ) {
        String formatted = formatPrice(amount, currency.getFormat());
        String code = currency.getIsoCode();
        String symbol = currency.getSymbol();
        CurrencySymbolPosition symbolPosition = currency.getSymbolPosition();
        String formattedWithCode;
        String formattedWithCodeSpace;
        String formattedWithSymbol;
        String formattedWithSymbolSpace;
        if (symbolPosition == CurrencySymbolPosition.BEFORE_PRICE) {
            formattedWithCode = code + formatted;
            formattedWithCodeSpace = code + " " + formatted;
            formattedWithSymbol = symbol + formatted;
            formattedWithSymbolSpace = symbol + " " + formatted;
        } else {
            formattedWithCode = formatted + code;
            formattedWithCodeSpace = formatted + " " + code;
            formattedWithSymbol = formatted + symbol;
            formattedWithSymbolSpace = formatted + " " + symbol;
        }
        return FormattedAmountResponse.builder()
            .formatted(formatted)
            .formattedWithCode(formattedWithCode)
            .formattedWithCodeSpace(formattedWithCodeSpace)
            .formattedWithSymbol(formattedWithSymbol)
            .formattedWithSymbolSpace(formattedWithSymbolSpace)
            .build();
    }

    /**
     * Like the plain category response, but it adds the description, children, the open category
     * and the open URL. Parents and children both go through ProductCategoryNameModel.fromModel in
     * list order.
     */
    public ProductCategoryDetailsResponse toProductCategoryDetailsResponse(
        ProductCategoryModel model,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<ProductCategoryModel> parents,
        List<ProductCategoryModel> children,
        ProductCategoryModel openCategory
    ) {
        return ProductCategoryDetailsResponse.builder()
            .id(model.getId())
            .name(model.getName())
            .displayName(model.getDisplayName())
            .description(model.getDescription())
            .parents(EzyLists.newArrayList(parents, ProductCategoryNameModel::fromModel))
            .children(EzyLists.newArrayList(children, ProductCategoryNameModel::fromModel))
            .displayOrder(model.getDisplayOrder())
            .openCategory(ProductCategoryNameModel.fromModel(openCategory))
            .openUrl(model.getOpenUrl())
            .type(model.getType())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Computes the cart total from a map of variant prices the caller has already resolved, so no
     * product or media data is needed. Variants missing from the map count as zero.
     */
    public SimpleShoppingCartResponse toSimpleShoppingCartResponse(
        ShoppingCartModel model,
        BigDecimal totalFee,
        BigDecimal discountAmount,
        Map<ProductSizeColorKey, BigDecimal> productPriceValueMap,
        ProductCurrencyModel currency
    ) {
        // Each entry is unit price × amount for one cart line, for example 50000 × 2 = 100000.
        List<BigDecimal> productAmountMoneys = EzyLists.newArrayList(
            model.getProducts(),
            it -> productPriceValueMap.getOrDefault(new ProductSizeColorKey(
                it.getProduct().getId(),
                it.getProductSizeId(),
                it.getProductColorId(),
                it.getProductMaterialId()), BigDecimal.ZERO
            ).multiply(new BigDecimal(it.getAmount()))
        );
        BigDecimal totalAmountMoney = productAmountMoneys.stream()
            .reduce(BigDecimal.ZERO, BigDecimal::add)
            .add(totalFee != null ? totalFee : BigDecimal.ZERO)
            .subtract(discountAmount != null ? discountAmount : BigDecimal.ZERO);


        return SimpleShoppingCartResponse.builder()
            .id(model.getId())
            .ownerId(model.getOwnerId())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney))
            .formattedTotalAmountMoneyWithoutSeparator(currency.formatPriceWithoutSeparator(totalAmountMoney))
            .build();
    }

    /**
     * Like the product response, but the display order comes from the displayOrder argument and
     * not from the product. Prices are formatted with a raw format string.
     */
    public SetProductResponse toSetProductResponse(
        ProductModel model,
        ShopNameModel shop,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ProductPriceModel price,
        int displayOrder,
        String currencyFormat
    ) {
        BigDecimal priceValue = price.getPrice();
        BigDecimal originalPriceValue = price.getOriginalPrice();
        return SetProductResponse.builder()
            .id(model.getId())
            .productCode(model.getProductCode())
            .secondaryCode(model.getSecondaryCode())
            .productName(model.getProductName())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .shop(shop)
            .amount(model.getAmount())
            .soldAmount(model.getSoldAmount())
            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(
                originalPriceValue == null
                    ? null
                    : formatPrice(originalPriceValue, currencyFormat)
            )
            .price(priceValue)
            .formattedPrice(formatPrice(priceValue, currencyFormat))
            .discountPercent(toDiscountPercent(priceValue, originalPriceValue))
            .displayOrder(displayOrder)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Combines the upsell link with the product it points to. Id, codes, stock, status and
     * timestamps come from the product, while the discount, bonus fields and display order come
     * from the upsell model.
     */
    public UpsellProductResponse toUpsellProductResponse(
        UpsellProductModel model,
        ProductModel product,
        ShopNameModel shop,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ProductPriceModel price,
        String currencyFormat
    ) {
        BigDecimal priceValue = price.getPrice();
        BigDecimal originalPriceValue = price.getOriginalPrice();
        BigDecimal discountPercent = model.getDiscountPercent();
        // An explicit upsell discount is used only when it is positive. A null or zero value, such
        // as 0, is replaced by the percent derived from price and original price.
        if (discountPercent == null || discountPercent.compareTo(BigDecimal.ZERO) <= 0) {
            discountPercent = toDiscountPercent(priceValue, originalPriceValue);
        }
        return UpsellProductResponse.builder()
            .id(product.getId())
            .productCode(product.getProductCode())
            .secondaryCode(product.getSecondaryCode())
            .productName(product.getProductName())
            .iconImage(iconImage)
            .bannerImage(bannerImage)
            .shop(shop)
            .amount(product.getAmount())
            .soldAmount(product.getSoldAmount())
            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(
                originalPriceValue == null
                    ? null
                    : formatPrice(originalPriceValue, currencyFormat)
            )
            .price(priceValue)
            .formattedPrice(formatPrice(priceValue, currencyFormat))
            .discountAmount(model.getDiscountAmount())
            .discountPercent(discountPercent)
            .upsellProductType(model.getUpsellProductType())
            .bonusType(model.getBonusType())
            .bonusItemType(model.getBonusItemType())
            .bonusItemId(model.getBonusItemId())
            .bonusItemQuantity(model.getBonusItemQuantity())
            .displayOrder(model.getDisplayOrder())
            .status(product.getStatus())
            .createdAt(product.getCreatedAt())
            .updatedAt(product.getUpdatedAt())
            .build();
    }

    /**
     * A null balance is shown as zero in every field. The raw value uses toPlainString, so a value
     * like 1E+3 is rendered as 1000 and not in exponent form.
     */
    public BalanceResponse toBalanceResponse(BigDecimal balance, ProductCurrencyModel currency) {
        BigDecimal notNullBalance = balance != null ? balance : BigDecimal.ZERO;
        return BalanceResponse.builder()
            .balance(notNullBalance.toPlainString())
            .formattedBalance(currency.formatPrice(notNullBalance))
            .formattedBalanceIncludeSymbol(currency.formatPriceIncludeSymbol(notNullBalance))
            .formattedBalanceIncludeIsoCode(currency.formatPriceIncludeIsoCode(notNullBalance))
            .formattedBalanceWithoutSeparator(currency.formatPriceWithoutSeparator(notNullBalance))
            .build();
    }

    /**
     * Combines the QR payload from the caller with the account and bank details to display beside
     * it. The amount is shown with the currency's ISO code.
     */
    public QrCodeResponse toQrCodeResponse(
        String qrCode,
        BigDecimal amount,
        BankModel bank,
        ShopBankAccountModel bankAccount,
        ProductCurrencyModel currency
    ) {
        return QrCodeResponse.builder()
            .qrCode(qrCode)
            .amountIncludeIsoCode(currency.formatPriceIncludeIsoCode(amount))
            .accountNumber(bankAccount.getAccountNumber())
            .accountOwnerName(bankAccount.getAccountOwnerName())
            .bankName(bank.getName())
            .bankBranch(bankAccount.getBankBranchOfAccount())
            .build();
    }

    /**
     * Splits one order into one invoice per shop in the shops list, in that list's order. A shop
     * with none of the products still gets an invoice with no lines. A shop without details gets
     * an empty details model instead of null.
     */
    public List<VietnamInvoiceResponse> toVietnamInvoiceResponses(
        OrderModel order,
        List<ShopModel> shops,
        Map<Long, ShopDetailsModel> shopDetailsById,

        // buyer
        UserModel creatorUser,
        Map<String, Object> userDetails,

        // item
        // order
        List<OrderProductModel> orderProducts,
        // product
        List<ProductModel> products,

        // product_color
        Map<Long, ProductColorModel> colorById,

        // product_size
        Map<Long, ProductSizeModel> sizeById,
        Map<Long, InvoiceProductModel> invoiceProductByProductId
    ) {
        // shopId → (productId → product). Collectors.toMap throws IllegalStateException if the
        // same product id appears twice in products.
        Map<Long, Map<Long, ProductModel>> productMapByShopId = products
            .stream()
            .collect(Collectors.groupingBy(
                ProductModel::getShopId,
                Collectors.toMap(
                    ProductModel::getId,
                    it -> it
                )
            ));
        // Groups by product id because one product can appear on several order lines, for example
        // in different colors or sizes.
        Map<Long, List<OrderProductModel>> orderProductsByProductId = orderProducts
            .stream()
            .collect(Collectors.groupingBy(
                OrderProductModel::getProductId,
                Collectors.toList()
            ));
        // For each shop, collects the order lines of that shop's products. Lines whose product is
        // not in products fall into no shop. Within a shop, the line order follows the key order
        // of the per-shop product map, not the original orderProducts order.
        Map<Long, List<OrderProductModel>> orderProductsByShopId = productMapByShopId
            .entrySet()
            .stream()
            .collect(Collectors.toMap(
               Map.Entry::getKey,
               e -> e.getValue()
                   .keySet()
                   .stream()
                   .flatMap(it ->  orderProductsByProductId.getOrDefault(it, Collections.emptyList()).stream())
                   .collect(Collectors.toList())
            ));

        // Every fallback here is empty and not null, so the per-shop conversion never receives a
        // null list, map or details model.
        return EzyLists.newArrayList(
            shops,
            it -> toVietnamInvoiceResponse(
                order,
                it,
                shopDetailsById.getOrDefault(it.getId(), ShopDetailsModel.builder().build()),
                // buyer
                creatorUser,
                userDetails,
                // item
                // order
                orderProductsByShopId.getOrDefault(it.getId(), Collections.emptyList()),
                // product
                productMapByShopId.getOrDefault(it.getId(), Collections.emptyMap()),
                // product_color
                colorById,
                // product_size
                sizeById,
                invoiceProductByProductId
            )
        );
    }

    /**
     * Builds one invoice for one shop. The series is the order id as text, and the invoice date is
     * the approval time formatted as yyyy-MM-dd. The goods lines and the payment summary both use
     * the same orderProducts list, so they describe the same items.
     */
    public VietnamInvoiceResponse toVietnamInvoiceResponse(
        OrderModel order,
        ShopModel shop,
        ShopDetailsModel shopDetails,
        // buyer
        UserModel creatorUser,
        Map<String, Object> userDetails,

        // item
        // order
        List<OrderProductModel> orderProducts,
        // product
        Map<Long, ProductModel> productMap,

        // product_color
        Map<Long, ProductColorModel> colorById,

        // product_size
        Map<Long, ProductSizeModel> sizeById,
        Map<Long, InvoiceProductModel> invoiceProductByProductId
    ) {
        long orderId = order.getId();
        long approvedAt = order.getApprovedAt();
        // The version, title, series prefix, currency unit, exchange rate and payment method are
        // fixed literals and do not depend on the order.
        return VietnamInvoiceResponse.builder()
            .shopId(shop.getId())
            .orderId(orderId)
            .orderApprovedAt(approvedAt)
            .version("2.0.1")
            .invoiceTitle("HOA DON GIA TRI GIA TANG")
            .invoiceSeriesPrefix("1")
            .invoiceSeries(String.valueOf(orderId))
            .invoiceDate(EzyDates.format(approvedAt, "yyyy-MM-dd"))
            .currencyUnit("VND")
            .exchangeRate("1")
            .paymentMethod("TM/CK")
            .seller(
                toVietnamInvoiceSellerResponse(
                    shop,
                    shopDetails
                )
            )
            .buyer(toVietnamInvoiceBuyerResponse(creatorUser, userDetails))
            .goodOrServices(
                toVietnamInvoiceGoodOrServiceResponses(
                    orderProducts,
                    productMap,
                    // product_color
                    colorById,

                    // product_size
                    sizeById,
                    invoiceProductByProductId
                )
            )
            .paymentSummary(toVietnamInvoicePaymentSummaryResponse(
                orderProducts
            ))
            .build();
    }

    /**
     * The seller name is the shop's display name. Tax code, address and phone come from the
     * details model, which may be the empty fallback built by the multi-shop method.
     */
    public VietnamInvoiceSellerResponse toVietnamInvoiceSellerResponse(
        ShopModel shop,
        ShopDetailsModel shopDetails
    ) {
        return VietnamInvoiceSellerResponse.builder()
            .sellerName(shop.getDisplayName())
            .sellerTaxCode(shopDetails.getCompanyTaxCode())
            .sellerAddress(shopDetails.getCompanyAddress())
            .sellerPhoneNumber(shopDetails.getCompanyPhoneNumber())
            .build();
    }

    /**
     * Address and tax code are read from the free-form details map by key and cast to String. A
     * missing key gives null, and a value of another type throws ClassCastException. The buyer
     * code is the user's UUID.
     */
    public VietnamInvoiceBuyerResponse toVietnamInvoiceBuyerResponse(
        UserModel creatorUser,
        Map<String, Object> userDetails
    ) {
        return VietnamInvoiceBuyerResponse.builder()
            .buyerName(creatorUser.getDisplayName())
            .buyerAddress((String) userDetails.get("address"))
            .buyerTaxCode((String) userDetails.get("taxCode"))
            .buyerPhoneNumber(creatorUser.getPhone())
            .buyerCode(creatorUser.getUuid())
            .buyerEmail(creatorUser.getEmail())
            .build();
    }

    /**
     * Builds one goods line per order line, numbered from 1 in list order. The product is fetched
     * with plain get, so an order line whose product is missing passes null. Color, size and
     * invoice-product metadata fall back to empty models instead.
     */
    public List<VietnamInvoiceGoodOrServiceResponse> toVietnamInvoiceGoodOrServiceResponses(
        List<OrderProductModel> orderProducts,
        // product
        Map<Long, ProductModel> productMap,

        // product_color
        Map<Long, ProductColorModel> colorById,

        // product_size
        Map<Long, ProductSizeModel> sizeById,
        Map<Long, InvoiceProductModel> invoiceProductByProductId
    ) {
        List<VietnamInvoiceGoodOrServiceResponse> answer = new ArrayList<>();
        // An index loop is used because the 1-based position i + 1 becomes the item order on the
        // invoice.
        for (int i = 0; i < orderProducts.size(); i++) {
            OrderProductModel orderProduct = orderProducts.get(i);
            long productId = orderProduct.getProductId();
            answer.add(
                toVietnamInvoiceGoodOrServiceResponse(
                    i + 1,
                    orderProduct,
                    // product
                    productMap.get(productId),

                    // product_color
                    colorById.getOrDefault(orderProduct.getProductColorId(), ProductColorModel.builder().build()),

                    // product_size
                    sizeById.getOrDefault(orderProduct.getProductSizeId(), ProductSizeModel.builder().build()),
                    invoiceProductByProductId.getOrDefault(
                        productId,
                        InvoiceProductModel.builder().build()
                    )
                )
            );
        }
        return answer;
    }

    /**
     * Null discount percent, discount amount and tax percent become zero. Money is printed as
     * whole numbers, and rates are printed as plain numbers followed by a percent sign. Item type
     * and unit are mapped through EcommerceVietnamConstants from the invoice-product metadata.
     */
    public VietnamInvoiceGoodOrServiceResponse toVietnamInvoiceGoodOrServiceResponse(
        int index,
        OrderProductModel model,
        // product
        ProductModel product,

        // product_color
        ProductColorModel color,

        // size_model
        ProductSizeModel size,
        InvoiceProductModel invoiceProduct
    ) {
        BigDecimal discountPercent = model.getDiscountPercent();
        if (discountPercent == null) {
            discountPercent = BigDecimal.ZERO;
        }
        BigDecimal discountAmount = model.getDiscountAmount();
        if (discountAmount == null) {
            discountAmount = BigDecimal.ZERO;
        }
        BigDecimal taxPercent = model.getTaxPercent();
        if (taxPercent == null) {
            taxPercent = BigDecimal.ZERO;
        }
        // toBigInteger drops any fraction, so 15000.75 becomes 15000. The amount before tax then
        // uses this truncated price, for example 15000 × 3 = 45000.
        BigInteger price = model.getPrice().toBigInteger();
        // The quantity is used unconverted both in the amount-before-tax product and as the
        // quantity field.
        BigInteger quantity = model.getAmount();
        return VietnamInvoiceGoodOrServiceResponse.builder()
            .itemType(
                EcommerceVietnamConstants.invoiceProductNatureViOf(
                    invoiceProduct.getItemNature()
                )
            )
            .itemOrder(index)
            .itemCode(product.getProductCode())
            .itemName(product.getProductName())
            .colorCode(color.getColorCode())
            .colorName(color.getColorName())
            .size(size.getSizeName())
            .unit(
                EcommerceVietnamConstants.invoiceProductUnitViOf(
                    invoiceProduct.getUnit()
                )
            )
            .quantity(model.getAmount())
            .unitPrice(price.toString())
            .discountRate(discountPercent.stripTrailingZeros().toPlainString() + "%")
            .discountAmount(discountAmount.toBigInteger().toString())
            .amountBeforeTax(price.multiply(quantity).toString())
            .vatRate(taxPercent.stripTrailingZeros().toPlainString() + "%")
            .build();
    }

    /**
     * Sums price × amount exactly over all lines and truncates only once at the end. The line
     * amounts truncate each unit price first, so the total can be larger than the sum of the
     * lines. For example, two lines at 0.5 × 1 each show 0, while the total is 1.0, which
     * truncates to 1.
     */
    public VietnamInvoicePaymentSummaryResponse toVietnamInvoicePaymentSummaryResponse(
        Collection<OrderProductModel> orderProducts
    ) {
        BigInteger total = orderProducts.stream()
            .map(it -> it.getPrice().multiply(new BigDecimal(it.getAmount())))
            .reduce(BigDecimal.ZERO, BigDecimal::add)
            .toBigInteger();
        // The same string fills both the before-tax total and the payable total. No tax amount is
        // added between them.
        String totalText = total.toString();
        return VietnamInvoicePaymentSummaryResponse.builder()
            .totalBeforeTax(totalText)
            .totalPayableAmount(totalText)
            .totalPayableInWords(vietnameseConverter.numberToText(total))
            .build();
    }

    /**
     * The only constructor, so the number-to-words dependency is required from the start.
     */
    public EcommerceModelToResponseConverter(EcommerceVietnameseConverter vietnameseConverter) {
        this.vietnameseConverter = vietnameseConverter;
    }
}
