/*
 * Converts persistence entities from the ecommerce domain into model objects built with each
 * model's builder, one overload of toModel (or a named variant) per entity type. Most converters
 * return null for a null entity, copy identifiers and plain fields across unchanged, and pass
 * LocalDateTime columns through the inherited toTimestamp. Money held as text is parsed into
 * BigDecimal, and blank or missing values fall back to zero or null depending on the field.
 * Several converters fill an empty display name from the raw name. A few overloads take models the
 * caller has already converted, such as a product or cart lines, and embed them. The only extra
 * state is the Jackson ObjectMapper, which is used just by toJsonOrDefault.
 */
package org.mideto.ecommerce.converter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.mideto.ecommerce.entity.AdministrativeUnit;
import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.entity.ExchangeRate;
import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.PaymentServiceSetting;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductBonus;
import org.mideto.ecommerce.entity.ProductBook;
import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.entity.ProductCategoryI18n;
import org.mideto.ecommerce.entity.ProductCategoryParent;
import org.mideto.ecommerce.entity.ProductCategoryProduct;
import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.entity.ProductSizeColorPrice;
import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.entity.ShopAgencyMember;
import org.mideto.ecommerce.entity.ShopBankAccount;
import org.mideto.ecommerce.entity.ShopBranch;
import org.mideto.ecommerce.entity.ShopBranchDetails;
import org.mideto.ecommerce.entity.ShopDetails;
import org.mideto.ecommerce.entity.ShopProductColor;
import org.mideto.ecommerce.entity.ShopProductMaterial;
import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerMonthlyCommission;
import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.entity.ShopWarehouseProduct;
import org.mideto.ecommerce.entity.ShoppingCart;
import org.mideto.ecommerce.entity.ShoppingCartProduct;
import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.model.AdministrativeUnitModel;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ExchangeRateModel;
import org.mideto.ecommerce.model.InvoiceProductModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductBonusModel;
import org.mideto.ecommerce.model.ProductBookModel;
import org.mideto.ecommerce.model.ProductCategoryI18nModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryParentModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.model.ProductCategoryProductModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductMetaModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPackageModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeColorPriceModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.model.ProductTagNameModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.SetProductModel;
import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.model.ShopDetailsModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShopProductColorModel;
import org.mideto.ecommerce.model.ShopProductMaterialModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartOnlyModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.model.TotalCommissionModelMonthlyModel;
import org.mideto.ecommerce.model.UpsellProductModel;
import org.mideto.ecommerce.model.UserBalanceModel;
import org.mideto.ecommerce.model.UserOrderStatusModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ezyplatform.converter.DefaultEntityToModelConverter;

import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static org.mideto.ezyplatform.util.StringConverters.trimOrNull;

/**
 * Adds the ecommerce entity mappings on top of DefaultEntityToModelConverter. The superclass
 * supplies toTimestamp, which every timestamp field in this class goes through.
 */
public class EcommerceEntityToModelConverter
        extends DefaultEntityToModelConverter {

    /**
     * Jackson mapper supplied by the caller and fixed at construction. Within this class only
     * toJsonOrDefault reads it, so the toModel methods work the same whatever mapper is injected.
     */
    private final ObjectMapper objectMapper;

    /**
     * Both arguments come from the caller. The zone is not stored here; it goes straight to the
     * superclass.
     */
    public EcommerceEntityToModelConverter(
        ObjectMapper objectMapper, ZoneId defaultZoneId
    ) {
        // Hands the zone to DefaultEntityToModelConverter, whose inherited toTimestamp is what
        // every createdAt, updatedAt and similar field below is converted with.
        super(defaultZoneId);
        this.objectMapper = objectMapper;
    }

    /**
     * Full shop projection including owner, creator and image references. toShopNameModel near the
     * end of the class gives a reduced view of the same entity.
     */
    public ShopModel toModel(Shop entity) {
        if (entity == null) {
            return null;
        }
        return ShopModel.builder()
            .id(entity.getId())
            .name(entity.getName())
            .displayName(entity.getDisplayName())
            .headquartersId(entity.getHeadquartersId())
            .ownerId(entity.getOwnerId())
            .iconImageId(entity.getIconImageId())
            .bannerImageId(entity.getBannerImageId())
            .mainWarehouseId(entity.getMainWarehouseId())
            .createdByAdminId(entity.getCreatedByAdminId())
            .createdByUserId(entity.getCreatedByUserId())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Copies the bank account fields verbatim. The bank is referenced only by bankId and is not
     * resolved here, so a caller wanting bank details must convert the Bank separately with
     * toModel(Bank).
     */
    public ShopBankAccountModel toModel(ShopBankAccount entity) {
        if (entity == null) {
            return null;
        }
        return ShopBankAccountModel.builder()
            .id(entity.getId())
            .shopId(entity.getShopId())
            .bankId(entity.getBankId())
            .bankBranchOfAccount(entity.getBankBranchOfAccount())
            .accountNumber(entity.getAccountNumber())
            .accountOwnerName(entity.getAccountOwnerName())
            .accountQrCodeImageId(entity.getAccountQrCodeImageId())
            .displayOrder(entity.getDisplayOrder())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Straight field copy of a shop branch. Address and contact extras live in ShopBranchDetails
     * and are converted by their own overload.
     */
    public ShopBranchModel toModel(ShopBranch entity) {
        if (entity == null) {
            return null;
        }
        return ShopBranchModel.builder()
            .id(entity.getId())
            .shopId(entity.getShopId())
            .areaName(entity.getAreaName())
            .cityName(entity.getCityName())
            .branchName(entity.getBranchName())
            .branchAddress(entity.getBranchAddress())
            .mapLocation(entity.getMapLocation())
            .phoneNumber(entity.getPhoneNumber())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Builds the product model and normalises soldAmount on the way. The stock amount is copied as
     * stored, with no clamping.
     */
    public ProductModel toModel(Product entity) {
        if (entity == null) {
            return null;
        }
        // soldAmount is the only product field that is adjusted. A null or negative stored value
        // is reported as zero, so the model never shows a missing or negative sold count.
        BigInteger soldAmount = entity.getSoldAmount();
        // Worked cases: null gives 0, -3 gives 0 because compareTo returns a negative value, 0
        // stays 0, and 42 stays 42.
        if (soldAmount == null
            || soldAmount.compareTo(BigInteger.ZERO) < 0
        ) {
            soldAmount = BigInteger.ZERO;
        }
        return ProductModel.builder()
            .id(entity.getId())
            .productCode(entity.getProductCode())
            .secondaryCode(entity.getSecondaryCode())
            .productName(entity.getProductName())
            .iconImageId(entity.getIconImageId())
            .bannerImageId(entity.getBannerImageId())
            .shopId(entity.getShopId())
            .displayOrder(entity.getDisplayOrder())
            .amount(entity.getAmount())
            .soldAmount(soldAmount)
            .productType(entity.getProductType())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Currency metadata (ISO code, symbol, symbol position, format and decimal length) is copied
     * unchanged. Any formatting of amounts with these values happens elsewhere.
     */
    public ProductCurrencyModel toModel(ProductCurrency entity) {
        if (entity == null) {
            return null;
        }
        return ProductCurrencyModel.builder()
            .id(entity.getId())
            .isoCode(entity.getIsoCode())
            .symbol(entity.getSymbol())
            .symbolPosition(entity.getSymbolPosition())
            .format(entity.getFormat())
            .decimalLength(entity.getDecimalLength())
            .displayName(entity.getDisplayName())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Copies the category as stored, with no language handling. The three-argument overload
     * further down produces localised display text for a category.
     */
    public ProductCategoryModel toModel(ProductCategory entity) {
        if (entity == null) {
            return null;
        }
        return ProductCategoryModel.builder()
            .id(entity.getId())
            .shopId(entity.getShopId())
            .name(entity.getName())
            .displayName(entity.getDisplayName())
            .description(entity.getDescription())
            .descriptionContentType(entity.getDescriptionContentType())
            .displayOrder(entity.getDisplayOrder())
            .openCategoryId(entity.getOpenCategoryId())
            .openUrl(entity.getOpenUrl())
            .type(entity.getType())
            .iconImageId(entity.getIconImageId())
            .bannerImageId(entity.getBannerImageId())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Maps a category-to-product link row, keeping its own id and displayOrder so callers can sort
     * a category's products.
     */
    public ProductCategoryProductModel toModel(
        ProductCategoryProduct entity
    ) {
        if (entity == null) {
            return null;
        }
        return ProductCategoryProductModel.builder()
            .id(entity.getId())
            .categoryId(entity.getCategoryId())
            .productId(entity.getProductId())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * Maps a category-to-parent link. The model carries no id of its own; categoryId and parentId
     * together identify the relation.
     */
    public ProductCategoryParentModel toModel(
        ProductCategoryParent entity
    ) {
        if (entity == null) {
            return null;
        }
        return ProductCategoryParentModel.builder()
            .categoryId(entity.getCategoryId())
            .parentId(entity.getParentId())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * Converts a product price. The text price columns become BigDecimal, each with its own rule
     * for a blank value, and updatedAt is kept both as a timestamp and as the raw LocalDateTime.
     */
    public ProductPriceModel toModel(ProductPrice entity) {
        if (entity == null) {
            return null;
        }
        // Reading the fields into locals lets each isBlank check and the BigDecimal constructor
        // below work on the same value.
        String price = entity.getPrice();
        String originalPrice = entity.getOriginalPrice();
        String discountAmount = entity.getDiscountAmount();
        BigDecimal discountPercent = entity.getDiscountPercent();
        LocalDateTime updatedAt = entity.getUpdatedAt();
        // Blank rules: a blank price becomes BigDecimal.ZERO, while a blank originalPrice or
        // discountAmount becomes null, so a caller can tell "no discount" from "discount of zero".
        // A missing discountPercent becomes zero. Example: price "120.50", originalPrice "",
        // discountAmount "" gives price 120.50, originalPrice null, discountAmount null. Non-blank
        // text that is not a number makes the BigDecimal constructor throw NumberFormatException.
        return ProductPriceModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .currencyId(entity.getCurrencyId())
            .originalPrice(
                isBlank(originalPrice)
                    ? null
                    : new BigDecimal(originalPrice)
            )
            .price(isBlank(price) ? BigDecimal.ZERO : new BigDecimal(price))
            .discountAmount(
                isBlank(discountAmount)
                    ? null
                    : new BigDecimal(discountAmount)
            )
            .discountPercent(discountPercent == null
                ? BigDecimal.ZERO : discountPercent
            )
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(updatedAt))
            .updatedAtLocalDateTime(updatedAt)
            .build();
    }

    /**
     * Same parsing rules as toModel(ProductPrice), with the size, color and material ids of the
     * variant added. updatedAtLocalDateTime is not set by this builder.
     */
    public ProductSizeColorPriceModel toModel(
        ProductSizeColorPrice entity
    ) {
        if (entity == null) {
            return null;
        }
        // Blank price becomes zero, while blank originalPrice and discountAmount become null.
        // Example: price "", discountPercent null gives price 0 and discountPercent 0.
        String price = entity.getPrice();
        String originalPrice = entity.getOriginalPrice();
        String discountAmount = entity.getDiscountAmount();
        BigDecimal discountPercent = entity.getDiscountPercent();
        LocalDateTime updatedAt = entity.getUpdatedAt();
        return ProductSizeColorPriceModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .sizeId(entity.getSizeId())
            .colorId(entity.getColorId())
            .materialId(entity.getMaterialId())
            .currencyId(entity.getCurrencyId())
            .originalPrice(
                isBlank(originalPrice)
                    ? null
                    : new BigDecimal(originalPrice)
            )
            .price(
                isBlank(price) ? BigDecimal.ZERO : new BigDecimal(price)
            )
            .discountAmount(
                isBlank(discountAmount)
                    ? null
                    : new BigDecimal(discountAmount)
            )
            .discountPercent(discountPercent == null
                ? BigDecimal.ZERO : discountPercent
            )
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(updatedAt))
            .build();
    }

    /**
     * Convenience overload for a cart line without an embedded product. It passes null as the
     * product, so the result's product field is null.
     */
    public ShoppingCartProductModel toModel(
        ShoppingCartProduct entity
    ) {
        // The first argument is typed ShoppingCartProduct, so this call resolves to the
        // two-argument ShoppingCartProduct overload and not to toModel(ShoppingCart, List).
        return toModel(entity, null);
    }

    /**
     * The caller converts and supplies the product model, because the entity holds no product
     * object that could be converted here. The product argument is stored as given and may be
     * null.
     */
    public ShoppingCartProductModel toModel(
        ShoppingCartProduct entity,
        ProductModel product
    ) {
        if (entity == null) {
            return null;
        }
        return ShoppingCartProductModel.builder()
            .id(entity.getId())
            .shoppingCartId(entity.getShoppingCartId())
            .product(product)
            .productColorId(entity.getProductColorId())
            .productSizeId(entity.getProductSizeId())
            .productMaterialId(entity.getProductMaterialId())
            .amount(entity.getAmount())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * The cart without its lines. The result is a ShoppingCartOnlyModel, a different type from the
     * overload that takes a products list.
     */
    public ShoppingCartOnlyModel toModel(ShoppingCart entity) {
        if (entity == null) {
            return null;
        }
        return ShoppingCartOnlyModel.builder()
            .id(entity.getId())
            .ownerId(entity.getOwnerId())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Cart with lines the caller has already converted. The list reference is placed on the model
     * as passed, with no filtering, sorting or null replacement.
     */
    public ShoppingCartModel toModel(
        ShoppingCart entity,
        List<ShoppingCartProductModel> products
    ) {
        if (entity == null) {
            return null;
        }
        return ShoppingCartModel.builder()
            .id(entity.getId())
            .ownerId(entity.getOwnerId())
            .products(products)
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Converts an order and parses its money text into BigDecimal. totalAmountMoney is parsed with
     * no fallback, so a null total makes the BigDecimal constructor throw NullPointerException and
     * non-numeric text makes it throw NumberFormatException.
     */
    public OrderModel toModel(Order entity) {
        if (entity == null) {
            return null;
        }
        // Only null tax or tip falls back to zero. An empty string is not caught by the != null
        // test and reaches the BigDecimal constructor, which throws NumberFormatException.
        // Example: tax "8.5" gives 8.5, tax null gives 0.
        String tax = entity.getTax();
        String tip = entity.getTip();
        return OrderModel.builder()
            .id(entity.getId())
            .code(entity.getCode())
            .creatorUserId(entity.getCreatorUserId())
            .creatorAdminId(entity.getCreatorAdminId())
            .approverAdminId(entity.getApproverAdminId())
            .fromShoppingCartId(entity.getFromShoppingCartId())
            .invoiceImageId(entity.getInvoiceImageId())
            .currencyId(entity.getCurrencyId())
            .totalProducts(entity.getTotalProducts())
            .totalProductAmount(entity.getTotalProductAmount())
            .totalAmountMoney(new BigDecimal(entity.getTotalAmountMoney()))
            .taxPercent(entity.getTaxPercent())
            .tax(tax != null ? new BigDecimal(tax) : BigDecimal.ZERO)
            .tipPercent(entity.getTipPercent())
            .tip(tip != null ? new BigDecimal(tip) : BigDecimal.ZERO)
            .paymentServiceCode(entity.getPaymentServiceCode())
            .status(entity.getStatus())
            .approvedAt(toTimestamp(entity.getApprovedAt()))
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Converts one order line. price is parsed directly, so it must hold numeric text. A null
     * discountAmount, discountPercent or taxPercent becomes zero, so totals computed from the
     * model never meet a null.
     */
    public OrderProductModel toModel(OrderProduct entity) {
        if (entity == null) {
            return null;
        }
        // Only null is defaulted here. An empty discountAmount string would reach new BigDecimal
        // and throw NumberFormatException.
        String discountAmount = entity.getDiscountAmount();
        BigDecimal discountPercent = entity.getDiscountPercent();
        BigDecimal taxPercent = entity.getTaxPercent();
        return OrderProductModel.builder()
            .id(entity.getId())
            .orderId(entity.getOrderId())
            .productId(entity.getProductId())
            .productColorId(entity.getProductColorId())
            .productSizeId(entity.getProductSizeId())
            .productMaterialId(entity.getProductMaterialId())
            .amount(entity.getAmount())
            .price(new BigDecimal(entity.getPrice()))
            .discountAmount(
                discountAmount != null
                    ? new BigDecimal(discountAmount) : BigDecimal.ZERO
            )
            .discountPercent(
                discountPercent != null
                    ? discountPercent : BigDecimal.ZERO
            )
            .taxPercent(
                taxPercent != null
                    ? taxPercent : BigDecimal.ZERO
            )
            .build();
    }

    /**
     * Maps the order's delivery recipient, including the notification opt-in flags. The model's
     * receivedAtShopBranchId is filled from the entity's getReceiveAtShopBranchId. Only updatedAt
     * is carried over as a timestamp.
     */
    public OrderRecipientModel toModel(OrderRecipient entity) {
        if (entity == null) {
            return null;
        }
        // A blank deliveryFee becomes zero rather than null. Example: "" gives 0 and "25000" gives
        // 25000.
        String deliveryFee = entity.getDeliveryFee();
        return OrderRecipientModel.builder()
            .orderId(entity.getOrderId())
            .type(entity.getType())
            .freeShipping(entity.isFreeShipping())
            .shippingType(entity.getShippingType())
            .customerCode(entity.getCustomerCode())
            .fullName(entity.getFullName())
            .firstName(entity.getFirstName())
            .lastName(entity.getLastName())
            .phoneNumber(entity.getPhoneNumber())
            .email(entity.getEmail())
            .countryId(entity.getCountryId())
            .provinceId(entity.getProvinceId())
            .districtId(entity.getDistrictId())
            .wardId(entity.getWardId())
            .cityName(entity.getCityName())
            .postalCode(entity.getPostalCode())
            .detailedAddress(entity.getDetailedAddress())
            .sendOrderUpdates(entity.isSendOrderUpdates())
            .sendLiveTracking(entity.isSendLiveTracking())
            .saveDeliveryInformation(entity.isSaveDeliveryInformation())
            .sendNews(entity.isSendNews())
            .sendOffers(entity.isSendOffers())
            .notes(entity.getNotes())
            .deliveryFee(
                isBlank(deliveryFee)
                    ? BigDecimal.ZERO
                    : new BigDecimal(deliveryFee)
            )
            .receivedAtShopBranchId(entity.getReceiveAtShopBranchId())
            .status(entity.getStatus())
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Copies bank reference data, including binCode and image ids, unchanged.
     */
    public BankModel toModel(Bank entity) {
        if (entity == null) {
            return null;
        }
        return BankModel.builder()
            .id(entity.getId())
            .code(entity.getCode())
            .binCode(entity.getBinCode())
            .name(entity.getName())
            .address(entity.getAddress())
            .url(entity.getUrl())
            .logoImageId(entity.getLogoImageId())
            .bannerImageId(entity.getBannerImageId())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Copies payment integration settings field by field, including URLs, clientKey, styles and
     * scripts. Nothing is parsed or defaulted, so blank values reach the model as they are.
     */
    public PaymentServiceSettingModel toModel(
        PaymentServiceSetting entity
    ) {
        if (entity == null) {
            return null;
        }
        return PaymentServiceSettingModel.builder()
            .id(entity.getId())
            .code(entity.getCode())
            .name(entity.getName())
            .version(entity.getVersion())
            .serviceUrl(entity.getServiceUrl())
            .serviceApiUrl(entity.getServiceApiUrl())
            .callbackUrl(entity.getCallbackUrl())
            .logoImageId(entity.getLogoImageId())
            .bannerImageId(entity.getBannerImageId())
            .clientKey(entity.getClientKey())
            .bankId(entity.getBankId())
            .currencyId(entity.getCurrencyId())
            .priority(entity.getPriority())
            .styles(entity.getStyles())
            .scripts(entity.getScripts())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * toValue is parsed straight from text with no blank fallback. A null rate makes the
     * BigDecimal constructor throw NullPointerException, and text that is not a number makes it
     * throw NumberFormatException.
     */
    public ExchangeRateModel toModel(ExchangeRate entity) {
        if (entity == null) {
            return null;
        }
        return ExchangeRateModel.builder()
            .id(entity.getId())
            .shopId(entity.getShopId())
            .fromCurrencyId(entity.getFromCurrencyId())
            .toCurrencyId(entity.getToCurrencyId())
            .toValue(new BigDecimal(entity.getToValue()))
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Country conversion carries no timestamps, only identifying, naming, dialing and currency
     * data plus status.
     */
    public CountryModel toModel(Country entity) {
        if (entity == null) {
            return null;
        }
        return CountryModel.builder()
            .id(entity.getId())
            .code(entity.getCode())
            .flagIcon(entity.getFlagIcon())
            .imageId(entity.getImageId())
            .localName(entity.getLocalName())
            .internationalName(entity.getInternationalName())
            .dialingCode(entity.getDialingCode())
            .currencyIsoCode(entity.getCurrencyIsoCode())
            .capitalName(entity.getCapitalName())
            .status(entity.getStatus())
            .build();
    }

    /**
     * Province conversion without timestamps. The parent link is countryId.
     */
    public ProvinceModel toModel(Province entity) {
        if (entity == null) {
            return null;
        }
        return ProvinceModel.builder()
            .id(entity.getId())
            .countryId(entity.getCountryId())
            .code(entity.getCode())
            .name(entity.getName())
            .type(entity.getType())
            .displayName(entity.getDisplayName())
            .status(entity.getStatus())
            .build();
    }

    /**
     * District conversion without timestamps. The parent link is provinceId.
     */
    public DistrictModel toModel(District entity) {
        if (entity == null) {
            return null;
        }
        return DistrictModel.builder()
            .id(entity.getId())
            .provinceId(entity.getProvinceId())
            .code(entity.getCode())
            .name(entity.getName())
            .type(entity.getType())
            .displayName(entity.getDisplayName())
            .status(entity.getStatus())
            .build();
    }

    /**
     * Ward conversion without timestamps. Unlike province and district, no code field is mapped.
     */
    public WardModel toModel(Ward entity) {
        if (entity == null) {
            return null;
        }
        return WardModel.builder()
            .id(entity.getId())
            .districtId(entity.getDistrictId())
            .name(entity.getName())
            .type(entity.getType())
            .displayName(entity.getDisplayName())
            .status(entity.getStatus())
            .build();
    }

    /**
     * Company registration data for a shop, keyed by shopId. companyLicensedDate is copied
     * directly and not passed through toTimestamp.
     */
    public ShopDetailsModel toModel(ShopDetails entity) {
        if (entity == null) {
            return null;
        }
        return ShopDetailsModel.builder()
            .shopId(entity.getShopId())
            .companyName(entity.getCompanyName())
            .companyEmail(entity.getCompanyEmail())
            .companyPhoneNumber(entity.getCompanyPhoneNumber())
            .companyAddress(entity.getCompanyAddress())
            .companyLegalRepresentative(
                entity.getCompanyLegalRepresentative()
            )
            .companyTaxCode(entity.getCompanyTaxCode())
            .companyLicensedDate(entity.getCompanyLicensedDate())
            .companyTaxSubmissionLocation(
                entity.getCompanyTaxSubmissionLocation()
            )
            .build();
    }

    /**
     * Branch details keyed by shopBranchId. The working day and working time bounds are copied
     * unchanged, with no validation that from comes before to.
     */
    public ShopBranchDetailsModel toModel(ShopBranchDetails entity) {
        if (entity == null) {
            return null;
        }
        return ShopBranchDetailsModel.builder()
            .shopBranchId(entity.getShopBranchId())
            .managerAdminId(entity.getManagerAdminId())
            .managerUserId(entity.getManagerUserId())
            .email(entity.getEmail())
            .countryId(entity.getCountryId())
            .provinceId(entity.getProvinceId())
            .districtId(entity.getDistrictId())
            .wardId(entity.getWardId())
            .warehouseId(entity.getWarehouseId())
            .allowUserReceivedStock(entity.isAllowUserReceivedStock())
            .weeklyWorkingDayFrom(entity.getWeeklyWorkingDayFrom())
            .weeklyWorkingDayTo(entity.getWeeklyWorkingDayTo())
            .dailyWorkingTimeFrom(entity.getDailyWorkingTimeFrom())
            .dailyWorkingTimeTo(entity.getDailyWorkingTimeTo())
            .build();
    }

    /**
     * Warehouse location and manager references copied as stored. Stock levels are in
     * ShopWarehouseProduct and have their own overload.
     */
    public ShopWarehouseModel toModel(ShopWarehouse entity) {
        if (entity == null) {
            return null;
        }
        return ShopWarehouseModel.builder()
            .id(entity.getId())
            .displayName(entity.getDisplayName())
            .shopId(entity.getShopId())
            .managerAdminId(entity.getManagerAdminId())
            .managerUserId(entity.getManagerUserId())
            .email(entity.getEmail())
            .phoneNumber(entity.getPhoneNumber())
            .countryId(entity.getCountryId())
            .provinceId(entity.getProvinceId())
            .districtId(entity.getDistrictId())
            .wardId(entity.getWardId())
            .detailedAddress(entity.getDetailedAddress())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Agency conversion, including type, tier and code. Members are mapped separately by
     * toModel(ShopAgencyMember).
     */
    public ShopAgencyModel toModel(ShopAgency entity) {
        if (entity == null) {
            return null;
        }
        return ShopAgencyModel.builder()
            .id(entity.getId())
            .type(entity.getType())
            .tier(entity.getTier())
            .code(entity.getCode())
            .displayName(entity.getDisplayName())
            .shopId(entity.getShopId())
            .managerAdminId(entity.getManagerAdminId())
            .managerUserId(entity.getManagerUserId())
            .email(entity.getEmail())
            .phoneNumber(entity.getPhoneNumber())
            .countryId(entity.getCountryId())
            .provinceId(entity.getProvinceId())
            .districtId(entity.getDistrictId())
            .wardId(entity.getWardId())
            .detailedAddress(entity.getDetailedAddress())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Shipping attributes of a product: weight, the three dimensions in millimetres, and the
     * handling flags read through the boolean is-getters. Everything is copied unchanged.
     */
    public DeliverableProductModel toModel(
        DeliverableProduct entity
    ) {
        if (entity == null) {
            return null;
        }
        return DeliverableProductModel.builder()
            .productId(entity.getProductId())
            .weightInGram(entity.getWeightInGram())
            .widthInMillimeter(entity.getWidthInMillimeter())
            .heightInMillimeter(entity.getHeightInMillimeter())
            .lengthInMillimeter(entity.getLengthInMillimeter())
            .small(entity.isSmall())
            .fragile(entity.isFragile())
            .luxury(entity.isLuxury())
            .document(entity.isDocument())
            .liquid(entity.isLiquid())
            .agricultural(entity.isAgricultural())
            .food(entity.isFood())
            .driedFood(entity.isDriedFood())
            .fullBox(entity.isFullBox())
            .shortShelfLife(entity.isShortShelfLife())
            .sharpEdges(entity.isSharpEdges())
            .requiringProperOrientation(entity.isRequiringProperOrientation())
            .deliveryRequired(entity.isDeliveryRequired())
            .build();
    }

    /**
     * Stock of one product in one warehouse. remainingAmount is copied as stored, with no clamping
     * of negative values, unlike soldAmount in toModel(Product).
     */
    public ShopWarehouseProductModel toModel(
        ShopWarehouseProduct entity
    ) {
        if (entity == null) {
            return null;
        }
        return ShopWarehouseProductModel.builder()
            .id(entity.getId())
            .warehouseId(entity.getWarehouseId())
            .productId(entity.getProductId())
            .remainingAmount(entity.getRemainingAmount())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Converts delivery service settings. An empty name is filled from the code, and the fee text
     * columns are parsed into BigDecimal.
     */
    public DeliveryServiceSettingModel toModel(
        DeliveryServiceSetting entity
    ) {
        if (entity == null) {
            return null;
        }
        // code is read once into a local because it is used both as the code and, possibly, as the
        // fallback name.
        String code = entity.getCode();
        String name = entity.getName();
        // Example: code "ship-x" with name "" yields name "ship-x". If both are blank, the blank
        // code is used as the name.
        if (isBlank(name)) {
            name = code;
        }
        // Both fee texts default to zero when blank. Example: minDeliveryFee "" gives 0, and
        // defaultGoodsValue "150000" gives 150000.
        String minDeliveryFee = entity.getMinDeliveryFee();
        String defaultGoodsValue = entity.getDefaultGoodsValue();
        return DeliveryServiceSettingModel.builder()
            .id(entity.getId())
            .code(code)
            .name(name)
            .version(entity.getVersion())
            .serviceUrl(entity.getServiceUrl())
            .serviceApiUrl(entity.getServiceApiUrl())
            .callbackUrl(entity.getCallbackUrl())
            .logoImageId(entity.getLogoImageId())
            .bannerImageId(entity.getBannerImageId())
            .clientKey(entity.getClientKey())
            .deliveryFeeCurrencyId(entity.getDeliveryFeeCurrencyId())
            .minDeliveryFee(
                isBlank(minDeliveryFee)
                    ? BigDecimal.ZERO
                    : new BigDecimal(minDeliveryFee)
            )
            .defaultGoodsValue(
                isBlank(defaultGoodsValue)
                    ? BigDecimal.ZERO
                    : new BigDecimal(defaultGoodsValue)
            )
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Converts a delivery order. updatedAt appears twice, once converted by toTimestamp and once
     * as the raw LocalDateTime, and deliveredAt is converted as well.
     */
    public DeliveryOrderModel toModel(DeliveryOrder entity) {
        if (entity == null) {
            return null;
        }
        // A blank cash-on-delivery amount becomes zero. Example: codAmount "" gives 0 and "99.9"
        // gives 99.9.
        String codAmount = entity.getCodAmount();
        return DeliveryOrderModel.builder()
            .id(entity.getId())
            .orderId(entity.getOrderId())
            .parentId(entity.getParentId())
            .orderCode(entity.getOrderCode())
            .orderIdText8(entity.getOrderIdText8())
            .orderIdText12(entity.getOrderIdText12())
            .trackingId(entity.getTrackingId())
            .fromWarehouseId(entity.getFromWarehouseId())
            .deliveryServiceCode(entity.getDeliveryServiceCode())
            .codAmount(
                isBlank(codAmount)
                    ? BigDecimal.ZERO
                    : new BigDecimal(codAmount)
            )
            .type(entity.getType())
            .shippingFeePayer(entity.getShippingFeePayer())
            .notes(entity.getNotes())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .updatedAtLocalDateTime(entity.getUpdatedAt())
            .deliveredAt(toTimestamp(entity.getDeliveredAt()))
            .build();
    }

    /**
     * Converts a voucher. Every text amount is parsed, with a blank value meaning zero. validFrom
     * and expiredAt are converted like the other timestamps.
     */
    public VoucherModel toModel(Voucher entity) {
        if (entity == null) {
            return null;
        }
        // discountAmount, maxDiscountAmount, minAmountToDiscount and commissionAmount all turn
        // blank into BigDecimal.ZERO, so a zero maximum here is indistinguishable from an unset
        // one. discountPercent defaults to zero when null. commissionPercent is copied with no
        // default.
        String discountAmount = entity.getDiscountAmount();
        BigDecimal discountPercent = entity.getDiscountPercent();
        String maxDiscountAmount = entity.getMaxDiscountAmount();
        String minAmountToDiscount = entity.getMinAmountToDiscount();
        String commissionAmount = entity.getCommissionAmount();
        return VoucherModel.builder()
            .id(entity.getId())
            .code(entity.getCode())
            .displayName(entity.getDisplayName())
            .shopId(entity.getShopId())
            .creatorAdminId(entity.getCreatorAdminId())
            .creatorUserId(entity.getCreatorUserId())
            .discountAmount(
                isBlank(discountAmount)
                    ? BigDecimal.ZERO : new BigDecimal(discountAmount)
            )
            .discountPercent(discountPercent == null
                ? BigDecimal.ZERO : discountPercent
            )
            .maxDiscountAmount(
                isBlank(maxDiscountAmount)
                    ? BigDecimal.ZERO : new BigDecimal(maxDiscountAmount)
            )
            .minAmountToDiscount(
                isBlank(minAmountToDiscount)
                    ? BigDecimal.ZERO : new BigDecimal(minAmountToDiscount)
            )
            .forCurrencyId(entity.getForCurrencyId())
            .quantity(entity.getQuantity())
            .quantityPerUser(entity.getQuantityPerUser())
            .referenceUserId(entity.getReferenceUserId())
            .commissionAmount(
                isBlank(commissionAmount)
                    ? BigDecimal.ZERO : new BigDecimal(commissionAmount)
            )
            .commissionPercent(entity.getCommissionPercent())
            .voucherType(entity.getVoucherType())
            .notes(entity.getNotes())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .validFrom(toTimestamp(entity.getValidFrom()))
            .expiredAt(toTimestamp(entity.getExpiredAt()))
            .build();
    }

    /**
     * No null check here: entity is dereferenced at once, so the caller must pass a non-null
     * target. Each for* id is copied as stored.
     */
    public VoucherTargetModel toModel(VoucherTarget entity) {
        return VoucherTargetModel.builder()
            .id(entity.getId())
            .voucherId(entity.getVoucherId())
            .forUserId(entity.getForUserId())
            .forProductId(entity.getForProductId())
            .forProductCategoryId(entity.getForProductCategoryId())
            .build();
    }

    /**
     * Converts a product color. An empty display name is replaced by the raw color name.
     */
    public ProductColorModel toModel(ProductColor entity) {
        if (entity == null) {
            return null;
        }
        // Example: colorName "red" with colorDisplayName "" yields a display name of "red". A
        // non-blank display name is kept as it is.
        String colorName = entity.getColorName();
        String colorDisplayName = entity.getColorDisplayName();
        if (isBlank(colorDisplayName)) {
            colorDisplayName = colorName;
        }
        return ProductColorModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .colorName(colorName)
            .colorDisplayName(colorDisplayName)
            .colorCode(entity.getColorCode())
            .displayOrder(entity.getDisplayOrder())
            .amount(entity.getAmount())
            .soldAmount(entity.getSoldAmount())
            .limited(entity.isLimited())
            .build();
    }

    /**
     * Converts a product material, with the same display-name fallback as colors. Stock counts and
     * the limited flag are copied unchanged.
     */
    public ProductMaterialModel toModel(ProductMaterial entity) {
        if (entity == null) {
            return null;
        }
        String materialName = entity.getMaterialName();
        String materialDisplayName = entity.getMaterialDisplayName();
        // Example: materialName "cotton" with a blank display name gives "cotton".
        if (isBlank(materialDisplayName)) {
            materialDisplayName = materialName;
        }
        return ProductMaterialModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .materialName(materialName)
            .materialDisplayName(materialDisplayName)
            .displayOrder(entity.getDisplayOrder())
            .amount(entity.getAmount())
            .soldAmount(entity.getSoldAmount())
            .limited(entity.isLimited())
            .build();
    }

    /**
     * Converts a product size. The display name falls back to the raw name, and the size
     * dimensions in millimetres are copied unchanged.
     */
    public ProductSizeModel toModel(ProductSize entity) {
        if (entity == null) {
            return null;
        }
        String sizeName = entity.getSizeName();
        String sizeDisplayName = entity.getSizeDisplayName();
        // Example: sizeName "XL" with no display name yields "XL".
        if (isBlank(sizeDisplayName)) {
            sizeDisplayName = sizeName;
        }
        return ProductSizeModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .sizeName(sizeName)
            .sizeDisplayName(sizeDisplayName)
            .displayOrder(entity.getDisplayOrder())
            .widthInMillimeter(entity.getWidthInMillimeter())
            .heightInMillimeter(entity.getHeightInMillimeter())
            .lengthInMillimeter(entity.getLengthInMillimeter())
            .amount(entity.getAmount())
            .soldAmount(entity.getSoldAmount())
            .limited(entity.isLimited())
            .build();
    }

    /**
     * Book-specific attributes keyed by productId. releasedAt is the only value converted with
     * toTimestamp.
     */
    public ProductBookModel toModel(ProductBook entity) {
        if (entity == null) {
            return null;
        }
        return ProductBookModel.builder()
            .productId(entity.getProductId())
            .author(entity.getAuthor())
            .authorUserId(entity.getAuthorUserId())
            .authorUrl(entity.getAuthorUrl())
            .bookType(entity.getBookType())
            .pages(entity.getPages())
            .coverType(entity.getCoverType())
            .affiliate(entity.getAffiliate())
            .previewLink(entity.getPreviewLink())
            .distributionCompany(entity.getDistributionCompany())
            .publisher(entity.getPublisher())
            .releasedAt(toTimestamp(entity.getReleasedAt()))
            .build();
    }

    /**
     * Full tag projection including timestamps. toProductTagNameModel returns the same tag without
     * them.
     */
    public ProductTagModel toModel(ProductTag entity) {
        if (entity == null) {
            return null;
        }
        return ProductTagModel.builder()
            .id(entity.getId())
            .name(entity.getName())
            .displayOrder(entity.getDisplayOrder())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Maps a shop seller keyed by shopId and userId together. commissionPercent is copied without
     * a default.
     */
    public ShopSellerModel toModel(ShopSeller entity) {
        if (entity == null) {
            return null;
        }
        return ShopSellerModel.builder()
            .shopId(entity.getShopId())
            .userId(entity.getUserId())
            .commissionPercent(entity.getCommissionPercent())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Seller-to-customer link. linkedAt, createdAt and updatedAt are each converted separately,
     * and the link's own commissionPercent is copied as stored.
     */
    public ShopSellerCustomerModel toModel(
        ShopSellerCustomer entity
    ) {
        if (entity == null) {
            return null;
        }
        return ShopSellerCustomerModel.builder()
            .shopId(entity.getShopId())
            .sellerId(entity.getSellerId())
            .customerId(entity.getCustomerId())
            .commissionPercent(entity.getCommissionPercent())
            .linkedAt(toTimestamp(entity.getLinkedAt()))
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Shop-level color. Unlike toModel(ProductColor), an empty colorDisplayName is passed through
     * with no fallback to colorName.
     */
    public ShopProductColorModel toModel(
        ShopProductColor entity
    ) {
        if (entity == null) {
            return null;
        }
        return ShopProductColorModel.builder()
            .shopId(entity.getShopId())
            .colorName(entity.getColorName())
            .colorDisplayName(entity.getColorDisplayName())
            .colorCode(entity.getColorCode())
            .build();
    }

    /**
     * Shop-level material with no display-name fallback. The display name is copied even when
     * blank.
     */
    public ShopProductMaterialModel toModel(
        ShopProductMaterial entity
    ) {
        if (entity == null) {
            return null;
        }
        return ShopProductMaterialModel.builder()
            .shopId(entity.getShopId())
            .materialName(entity.getMaterialName())
            .materialDisplayName(entity.getMaterialDisplayName())
            .build();
    }

    /**
     * Direct copy of one stored translation row.
     */
    public ProductCategoryI18nModel toModel(
        ProductCategoryI18n entity
    ) {
        if (entity == null) {
            return null;
        }
        return ProductCategoryI18nModel.builder()
            .categoryId(entity.getCategoryId())
            .language(entity.getLanguage())
            .displayName(entity.getDisplayName())
            .description(entity.getDescription())
            .build();
    }

    /**
     * Builds a localised view of a category. Each text field is taken from the translation when it
     * is non-blank, and otherwise from the category itself. i18n may be null, and language is
     * copied as given.
     */
    public ProductCategoryI18nModel toModel(
        ProductCategory entity,
        String language,
        ProductCategoryI18n i18n
    ) {
        if (entity == null) {
            return null;
        }
        // Both start as null so that a missing i18n row takes the same fallback path as a row with
        // blank values.
        String displayNameI18n = null;
        String descriptionI18n = null;
        // When no translation row is supplied, the values stay null and the fallbacks below apply.
        if (i18n != null) {
            displayNameI18n = i18n.getDisplayName();
            descriptionI18n = i18n.getDescription();
        }
        // Example: a category with displayName "Shoes" and a translation with displayName
        // "Chaussures" and blank description yields "Chaussures" and the category's own
        // description. Each field falls back independently.
        return ProductCategoryI18nModel.builder()
            .categoryId(entity.getId())
            .language(language)
            .displayName(
                isBlank(displayNameI18n)
                    ? entity.getDisplayName()
                    : displayNameI18n
            )
            .description(
                isBlank(descriptionI18n)
                    ? entity.getDescription()
                    : descriptionI18n
            )
            .build();
    }

    /**
     * Media link for a product within a category, ordered by displayOrder.
     */
    public ProductCategoryProductMediaModel toModel(
        ProductCategoryProductMedia entity
    ) {
        if (entity == null) {
            return null;
        }
        return ProductCategoryProductMediaModel.builder()
            .productCategoryId(entity.getProductCategoryId())
            .productId(entity.getProductId())
            .mediaId(entity.getMediaId())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * discountAmount is parsed without a blank fallback, so it must hold numeric text. Quantity
     * and the used-quantity counters are copied unchanged.
     */
    public VoucherUsageHistoryModel toModel(
        VoucherUsageHistory entity
    ) {
        if (entity == null) {
            return null;
        }
        return VoucherUsageHistoryModel.builder()
            .id(entity.getId())
            .voucherId(entity.getVoucherId())
            .orderId(entity.getOrderId())
            .userId(entity.getUserId())
            .quantity(entity.getQuantity())
            .discountAmount(new BigDecimal(entity.getDiscountAmount()))
            .usedQuantity(entity.getUsedQuantity())
            .userUsedQuantity(entity.getUserUsedQuantity())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Links two products as a set. The A and B ids keep their stored order, and nothing is swapped
     * or sorted.
     */
    public SetProductModel toModel(SetProduct entity) {
        if (entity == null) {
            return null;
        }
        return SetProductModel.builder()
            .productIdA(entity.getProductIdA())
            .productIdB(entity.getProductIdB())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * Converts a package: dimensions in millimetres, weight in grams, handling flags and status,
     * all copied unchanged. numberOfProducts is not recounted here.
     */
    public ProductPackageModel toModel(ProductPackage entity) {
        if (entity == null) {
            return null;
        }
        return ProductPackageModel.builder()
            .id(entity.getId())
            .creatorAdminId(entity.getCreatorAdminId())
            .creatorUserId(entity.getCreatorUserId())
            .agencyId(entity.getAgencyId())
            .packageName(entity.getPackageName())
            .packageLabel(entity.getPackageLabel())
            .currentWarehouseId(entity.getCurrentWarehouseId())
            .numberOfProducts(entity.getNumberOfProducts())
            .weightInGram(entity.getWeightInGram())
            .widthInMillimeter(entity.getWidthInMillimeter())
            .heightInMillimeter(entity.getHeightInMillimeter())
            .lengthInMillimeter(entity.getLengthInMillimeter())
            .fragile(entity.isFragile())
            .luxury(entity.isLuxury())
            .document(entity.isDocument())
            .liquid(entity.isLiquid())
            .agricultural(entity.isAgricultural())
            .food(entity.isFood())
            .driedFood(entity.isDriedFood())
            .shortShelfLife(entity.isShortShelfLife())
            .requiringProperOrientation(
                entity.isRequiringProperOrientation()
            )
            .deliveryRequired(entity.isDeliveryRequired())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Agency membership record. addedAt is converted like the other timestamps, and the adder is
     * identified by an admin id or a user id.
     */
    public ShopAgencyMemberModel toModel(ShopAgencyMember entity) {
        if (entity == null) {
            return null;
        }
        return ShopAgencyMemberModel.builder()
            .id(entity.getId())
            .agencyId(entity.getAgencyId())
            .memberId(entity.getMemberId())
            .memberType(entity.getMemberType())
            .addedByAdminId(entity.getAddedByAdminId())
            .addedByUserId(entity.getAddedByUserId())
            .addedAt(toTimestamp(entity.getAddedAt()))
            .build();
    }

    /**
     * Converts an affiliate token. commissionAmount is the only value that is parsed, and the
     * optional voucherId is copied as a plain reference.
     */
    public AffiliateTokenModel toModel(AffiliateToken entity) {
        if (entity == null) {
            return null;
        }
        // Only null means zero. An empty string reaches new BigDecimal and throws
        // NumberFormatException, which differs from the isBlank check used for the voucher
        // commission.
        String commissionAmount = entity.getCommissionAmount();
        return AffiliateTokenModel.builder()
            .id(entity.getId())
            .affiliateToken(entity.getAffiliateToken())
            .categoryName(entity.getCategoryName())
            .shopId(entity.getShopId())
            .creatorAdminId(entity.getCreatorAdminId())
            .creatorUserId(entity.getCreatorUserId())
            .voucherId(entity.getVoucherId())
            .limited(entity.isLimited())
            .quantity(entity.getQuantity())
            .quantityPerUser(entity.getQuantityPerUser())
            .forCurrencyId(entity.getForCurrencyId())
            .commissionPercent(entity.getCommissionPercent())
            .commissionAmount(
                commissionAmount != null
                    ? new BigDecimal(commissionAmount) : BigDecimal.ZERO
            )
            .affiliateUserId(entity.getAffiliateUserId())
            .affiliateTokenType(entity.getAffiliateTokenType())
            .notes(entity.getNotes())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .validFrom(toTimestamp(entity.getValidFrom()))
            .expiredAt(toTimestamp(entity.getExpiredAt()))
            .build();
    }

    /**
     * No null check: entity is dereferenced at once, so a null argument throws
     * NullPointerException. The for* ids are copied as stored.
     */
    public AffiliateTokenTargetModel toModel(
        AffiliateTokenTarget entity
    ) {
        return AffiliateTokenTargetModel.builder()
            .id(entity.getId())
            .affiliateTokenId(entity.getAffiliateTokenId())
            .forUserId(entity.getForUserId())
            .forProductId(entity.getForProductId())
            .forProductCategoryId(entity.getForProductCategoryId())
            .build();
    }

    /**
     * Same shape as the voucher usage history. discountAmount must be numeric text because it is
     * parsed with no default.
     */
    public AffiliateTokenUsageHistoryModel toModel(
        AffiliateTokenUsageHistory entity
    ) {
        if (entity == null) {
            return null;
        }
        return AffiliateTokenUsageHistoryModel.builder()
            .id(entity.getId())
            .affiliateTokenId(entity.getAffiliateTokenId())
            .orderId(entity.getOrderId())
            .userId(entity.getUserId())
            .quantity(entity.getQuantity())
            .discountAmount(new BigDecimal(entity.getDiscountAmount()))
            .usedQuantity(entity.getUsedQuantity())
            .userUsedQuantity(entity.getUserUsedQuantity())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * balance is copied in whatever type the entity holds, with no parsing or default. The user is
     * identified by userType and userId together.
     */
    public UserBalanceModel toModel(UserBalance entity) {
        if (entity == null) {
            return null;
        }
        return UserBalanceModel.builder()
            .id(entity.getId())
            .userType(entity.getUserType())
            .userId(entity.getUserId())
            .currencyId(entity.getCurrencyId())
            .balance(entity.getBalance())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Generic administrative unit with a parentId link and a unitType. Copied field by field with
     * timestamps converted.
     */
    public AdministrativeUnitModel toModel(
        AdministrativeUnit entity
    ) {
        if (entity == null) {
            return null;
        }
        return AdministrativeUnitModel.builder()
            .id(entity.getId())
            .countryId(entity.getCountryId())
            .parentId(entity.getParentId())
            .unitType(entity.getUnitType())
            .unitCode(entity.getUnitCode())
            .localName(entity.getLocalName())
            .internationalName(entity.getInternationalName())
            .displayOrder(entity.getDisplayOrder())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(entity.getUpdatedAt()))
            .build();
    }

    /**
     * Per-user, per-status summary that keeps the ids of the first and last order and history
     * entries.
     */
    public UserOrderStatusModel toModel(UserOrderStatus entity) {
        if (entity == null) {
            return null;
        }
        // Each of these dates is placed on the model twice, once converted by toTimestamp and once
        // as the raw LocalDateTime, so callers can use either form.
        LocalDateTime firstCreatedAt = entity.getFirstCreatedAt();
        LocalDateTime lastUpdatedAt = entity.getLastUpdatedAt();
        return UserOrderStatusModel.builder()
            .userId(entity.getUserId())
            .orderStatus(entity.getOrderStatus())
            .firstOrderId(entity.getFirstOrderId())
            .lastOrderId(entity.getLastOrderId())
            .firstOrderHistoryId(entity.getFirstOrderHistoryId())
            .lastOrderHistoryId(entity.getLastOrderHistoryId())
            .firstCreatedAt(toTimestamp(firstCreatedAt))
            .firstCreatedAtLocalDateTime(firstCreatedAt)
            .lastUpdatedAt(toTimestamp(lastUpdatedAt))
            .lastUpdatedAtLocalDateTime(lastUpdatedAt)
            .build();
    }

    /**
     * Upsell relation between two products. discountAmount and discountPercent are copied in the
     * entity's own types, with no parsing or zero default.
     */
    public UpsellProductModel toModel(UpsellProduct entity) {
        if (entity == null) {
            return null;
        }
        return UpsellProductModel.builder()
            .mainProductId(entity.getMainProductId())
            .upsellProductId(entity.getUpsellProductId())
            .discountAmount(entity.getDiscountAmount())
            .discountPercent(entity.getDiscountPercent())
            .upsellProductType(entity.getUpsellProductType())
            .bonusType(entity.getBonusType())
            .bonusItemType(entity.getBonusItemType())
            .bonusItemId(entity.getBonusItemId())
            .bonusItemQuantity(entity.getBonusItemQuantity())
            .bonusItemColorId(entity.getBonusItemColorId())
            .bonusItemSizeId(entity.getBonusItemSizeId())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * Bonus attached to a product. The bonus item fields, including quantity, color and size ids,
     * are copied unchanged.
     */
    public ProductBonusModel toModel(ProductBonus entity) {
        if (entity == null) {
            return null;
        }
        return ProductBonusModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .bonusType(entity.getBonusType())
            .bonusItemType(entity.getBonusItemType())
            .bonusItemId(entity.getBonusItemId())
            .bonusItemQuantity(entity.getBonusItemQuantity())
            .bonusItemColorId(entity.getBonusItemColorId())
            .bonusItemSizeId(entity.getBonusItemSizeId())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * One status step of a delivery order. It carries only createdAt, because history rows are not
     * shown with an update time.
     */
    public DeliveryOrderHistoryModel toModel(
        DeliveryOrderHistory entity
    ) {
        if (entity == null) {
            return null;
        }
        return DeliveryOrderHistoryModel.builder()
            .id(entity.getId())
            .deliveryOrderId(entity.getDeliveryOrderId())
            .warehouseId(entity.getWarehouseId())
            .notes(entity.getNotes())
            .status(entity.getStatus())
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .build();
    }

    /**
     * itemType, itemNature, unit and taxOnPriceType each pass through trimOrNull, while itemGroup
     * and taxPercent are copied as they are.
     */
    public InvoiceProductModel toModel(InvoiceProduct entity) {
        if (entity == null) {
            return null;
        }
        return InvoiceProductModel.builder()
            .productId(entity.getProductId())
            .itemGroup(entity.getItemGroup())
            .itemType(trimOrNull(entity.getItemType()))
            .itemNature(trimOrNull(entity.getItemNature()))
            .unit(trimOrNull(entity.getUnit()))
            .taxPercent(entity.getTaxPercent())
            .taxOnPriceType(trimOrNull(entity.getTaxOnPriceType()))
            .build();
    }

    /**
     * A meta entry keeps all three value columns (metaValue, metaNumberValue and metaTextValue),
     * and no single one is chosen from them.
     */
    public ProductMetaModel toModel(ProductMeta entity) {
        if (entity == null) {
            return null;
        }
        return ProductMetaModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .metaKey(entity.getMetaKey())
            .metaValue(entity.getMetaValue())
            .metaNumberValue(entity.getMetaNumberValue())
            .metaTextValue(entity.getMetaTextValue())
            .build();
    }

    /**
     * Reduced shop view with only id, name and displayName, returning null for a null shop like
     * the full overload.
     */
    public ShopNameModel toShopNameModel(Shop entity) {
        if (entity == null) {
            return null;
        }
        return ShopNameModel.builder()
            .id(entity.getId())
            .name(entity.getName())
            .displayName(entity.getDisplayName())
            .build();
    }

    /**
     * Tag view without timestamps. It has a distinct name because it takes the same ProductTag
     * parameter as toModel(ProductTag), so the two could not be overloads.
     */
    public ProductTagNameModel toProductTagNameModel(ProductTag entity) {
        if (entity == null) {
            return null;
        }
        return ProductTagNameModel.builder()
            .id(entity.getId())
            .name(entity.getName())
            .displayOrder(entity.getDisplayOrder())
            .build();
    }

    /**
     * No null check on entity. totalCommission is parsed into BigDecimal directly, so it must be
     * numeric text.
     */
    public TotalCommissionModelMonthlyModel totalCommissionModelMonthlyModel(
        ShopSellerMonthlyCommission entity
    ) {
        // month and status are copied unchanged.
        return TotalCommissionModelMonthlyModel.builder()
            .month(entity.getMonth())
            .totalCommission(new BigDecimal(entity.getTotalCommission()))
            .status(entity.getStatus())
            .build();
    }

    /**
     * Turns a size, color and material price into the plain ProductPriceModel. The size, color and
     * material ids are dropped, so the result has the same shape as a product-level price.
     */
    public ProductPriceModel toProductPriceModel(
        ProductSizeColorPrice entity
    ) {
        if (entity == null) {
            return null;
        }
        // Uses the same blank rules as toModel(ProductPrice): a blank price becomes zero, while a
        // blank originalPrice or discountAmount becomes null.
        String price = entity.getPrice();
        String originalPrice = entity.getOriginalPrice();
        String discountAmount = entity.getDiscountAmount();
        BigDecimal discountPercent = entity.getDiscountPercent();
        LocalDateTime updatedAt = entity.getUpdatedAt();
        // updatedAtLocalDateTime is not set here, even though the same model type gets it from
        // toModel(ProductPrice).
        return ProductPriceModel.builder()
            .id(entity.getId())
            .productId(entity.getProductId())
            .currencyId(entity.getCurrencyId())
            .originalPrice(
                isBlank(originalPrice)
                    ? null
                    : new BigDecimal(originalPrice)
            )
            .price(isBlank(price) ? BigDecimal.ZERO : new BigDecimal(price))
            .discountAmount(
                isBlank(discountAmount)
                    ? null
                    : new BigDecimal(discountAmount)
            )
            .discountPercent(discountPercent == null
                ? BigDecimal.ZERO : discountPercent
            )
            .createdAt(toTimestamp(entity.getCreatedAt()))
            .updatedAt(toTimestamp(updatedAt))
            .build();
    }

    /**
     * Serialises any object with the injected ObjectMapper. Any exception during writing is
     * swallowed and defaultText is returned in its place. A null entity is handed to Jackson
     * unchanged.
     */
    public String toJsonOrDefault(Object entity, String defaultText) {
        try {
            return objectMapper.writeValueAsString(entity);
        } catch (Exception e) {
            // The exception is dropped without logging, so callers see only the fallback text and
            // cannot learn why serialisation failed.
            return defaultText;
        }
    }
}
