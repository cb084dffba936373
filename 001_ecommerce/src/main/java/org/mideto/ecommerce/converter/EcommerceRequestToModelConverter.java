/*
 * Converts incoming request objects into the builder-made save models the rest of the ecommerce
 * module works with. Each public method reads getters from one request, sometimes takes ids or
 * lookup data from its caller, and returns a freshly built model. Most methods copy fields
 * one-to-one, but a few derive values: the order total adds the delivery fee and subtracts the
 * discount, the order recipient fills in a default shipping type, save flag and status, and the
 * branch-to-warehouse mapping translates status enums. Several requests feed more than one model,
 * for example a product request, a shop branch request and an order request.
 */
package org.mideto.ecommerce.converter;

import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.constant.ShippingType;
import org.mideto.ecommerce.entity.CountryStatus;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ecommerce.entity.ShopWarehouseStatus;
import org.mideto.ecommerce.model.ProductMediaIdModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenModel;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.model.SaveCountryModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.model.SaveDistrictModel;
import org.mideto.ecommerce.model.SaveInvoiceProductModel;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.model.SaveOrderProductModel;
import org.mideto.ecommerce.model.SaveOrderRecipientModel;
import org.mideto.ecommerce.model.SaveProductBookModel;
import org.mideto.ecommerce.model.SaveProductCategoryI18nModel;
import org.mideto.ecommerce.model.SaveProductCategoryModel;
import org.mideto.ecommerce.model.SaveProductCategoryParentModel;
import org.mideto.ecommerce.model.SaveProductColorModel;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ecommerce.model.SaveProductDescriptionModel;
import org.mideto.ecommerce.model.SaveProductMaterialModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.model.SaveProductPriceWithCodeModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceWithNameModel;
import org.mideto.ecommerce.model.SaveProductSizeModel;
import org.mideto.ecommerce.model.SaveProvinceModel;
import org.mideto.ecommerce.model.SaveShopAgencyModel;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.SaveShopBranchDetailsModel;
import org.mideto.ecommerce.model.SaveShopBranchModel;
import org.mideto.ecommerce.model.SaveShopDetailsModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.SaveShopProductColorModel;
import org.mideto.ecommerce.model.SaveShopProductMaterialModel;
import org.mideto.ecommerce.model.SaveShopWarehouseModel;
import org.mideto.ecommerce.model.SaveUpsellProductModel;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.model.SaveWardModel;
import org.mideto.ecommerce.request.ProductMediaIdRequest;
import org.mideto.ecommerce.request.SaveAffiliateTokenRequest;
import org.mideto.ecommerce.request.SaveBankRequest;
import org.mideto.ecommerce.request.SaveCountryRequest;
import org.mideto.ecommerce.request.SaveDistrictRequest;
import org.mideto.ecommerce.request.SaveOrderDeliveryInformationRequest;
import org.mideto.ecommerce.request.SaveOrderProductRequest;
import org.mideto.ecommerce.request.SaveOrderRequest;
import org.mideto.ecommerce.request.SaveProductBookRequest;
import org.mideto.ecommerce.request.SaveProductCategoryDisplayOrderRequest;
import org.mideto.ecommerce.request.SaveProductCategoryI18nRequest;
import org.mideto.ecommerce.request.SaveProductCategoryRequest;
import org.mideto.ecommerce.request.SaveProductColorRequest;
import org.mideto.ecommerce.request.SaveProductCurrencyRequest;
import org.mideto.ecommerce.request.SaveProductDescriptionRequest;
import org.mideto.ecommerce.request.SaveProductMaterialRequest;
import org.mideto.ecommerce.request.SaveProductPriceWithCodeRequest;
import org.mideto.ecommerce.request.SaveProductRequest;
import org.mideto.ecommerce.request.SaveProductSizeColorPriceRequest;
import org.mideto.ecommerce.request.SaveProductSizeColorPriceWithNameRequest;
import org.mideto.ecommerce.request.SaveProductSizeRequest;
import org.mideto.ecommerce.request.SaveProvinceRequest;
import org.mideto.ecommerce.request.SaveShopAgencyRequest;
import org.mideto.ecommerce.request.SaveShopBankAccountRequest;
import org.mideto.ecommerce.request.SaveShopBranchRequest;
import org.mideto.ecommerce.request.SaveShopRequest;
import org.mideto.ecommerce.request.SaveShopWarehouseRequest;
import org.mideto.ecommerce.request.SaveUpsellProductRequest;
import org.mideto.ecommerce.request.SaveVoucherRequest;
import org.mideto.ecommerce.request.SaveWardRequest;
import org.mideto.ezyplatform.util.StringConverters;
import org.mideto.ezyplatform.util.Strings;

/**
 * Holds no fields, so its methods share no state and can be called in any order on one instance.
 * Most methods are overloads of toModel, and Java picks one by the parameter types. Where a second
 * mapping of the same (long, request) pair would clash with an existing overload, it gets its own
 * toSave... name instead, because overloads cannot differ only in return type.
 */
public class EcommerceRequestToModelConverter {

    /**
     * The shop name is trimmed before storing, so a null shop name throws NullPointerException
     * here and callers must supply one. The other shop-level fields are copied as they are; the
     * company fields of the same request go to SaveShopDetailsModel through the (long,
     * SaveShopRequest) overload.
     */
    public SaveShopModel toModel(SaveShopRequest request) {
        return SaveShopModel.builder()
            .name(request.getShopName().trim())
            .headquartersId(request.getShopHeadquartersId())
            .ownerId(request.getShopOwnerId())
            .iconImageId(request.getShopIconImage())
            .bannerImageId(request.getShopBannerImage())
            .mainWarehouseId(request.getShopMainWarehouseId())
            .status(request.getShopStatus())
            .build();
    }

    /**
     * Copies the core product fields, including shopId taken from the request itself rather than
     * from an argument. The same SaveProductRequest also feeds the deliverable-product overload
     * (size, weight and handling flags) and toSaveInvoiceProductModel (tax data), so one request
     * is split across up to three models.
     */
    public SaveProductModel toModel(SaveProductRequest request) {
        return SaveProductModel.builder()
            .productName(request.getProductName())
            .productCode(request.getProductCode())
            .secondaryCode(request.getSecondaryCode())
            .iconImageId(request.getIconImageId())
            .bannerImageId(request.getBannerImageId())
            .shopId(request.getShopId())
            .displayOrder(request.getDisplayOrder())
            .amount(request.getAmount())
            .soldAmount(request.getSoldAmount())
            .originalPrice(request.getOriginalPrice())
            .price(request.getPrice())
            .productType(request.getProductType())
            .currencyId(request.getCurrencyId())
            .productGroup(request.getProductGroup())
            .invoiceProductNature(request.getInvoiceProductNature())
            .invoiceProductType(request.getInvoiceProductType())
            .invoiceProductUnit(request.getInvoiceProductUnit())
            .status(request.getStatus())
            .build();
    }

    /**
     * The shop id comes from the caller, not from the request, so the account is tied to whatever
     * shop the caller names. Every other field is copied unchanged, display order and status
     * included.
     */
    public SaveShopBankAccountModel toModel(
        long                           shopId,
        SaveShopBankAccountRequest     request
    ) {
        return SaveShopBankAccountModel.builder()
            .shopId(shopId)
            .bankId(request.getBankId())
            .bankBranchOfAccount(request.getBankBranchOfAccount())
            .accountNumber(request.getAccountNumber())
            .accountOwnerName(request.getAccountOwnerName())
            .accountQrCodeImageId(request.getAccountQrCodeImageId())
            .displayOrder(request.getDisplayOrder())
            .status(request.getStatus())
            .build();
    }

    /**
     * Builds only the basic branch record. The same request's manager, location and working-hours
     * fields go to toSaveShopBranchDetailsModel, and its address and status also feed
     * toSaveShopWarehouseModel. The shop id is the argument, not a request field.
     */
    public SaveShopBranchModel toModel(
        long                      shopId,
        SaveShopBranchRequest     request
    ) {
        return SaveShopBranchModel.builder()
            .shopId(shopId)
            .areaName(request.getAreaName())
            .cityName(request.getCityName())
            .branchName(request.getBranchName())
            .branchAddress(request.getBranchAddress())
            .mapLocation(request.getMapLocation())
            .phoneNumber(request.getPhoneNumber())
            .status(request.getStatus())
            .build();
    }

    /**
     * Copies the currency definition field by field with no defaults, so a null in the request
     * stays null in the model.
     */
    public SaveProductCurrencyModel toModel(SaveProductCurrencyRequest request) {
        return SaveProductCurrencyModel.builder()
            .currencyIsoCode(request.getCurrencyIsoCode())
            .currencySymbol(request.getCurrencySymbol())
            .currencySymbolPosition(request.getCurrencySymbolPosition())
            .currencyFormat(request.getCurrencyFormat())
            .currencyDecimal(request.getCurrencyDecimal())
            .currencyDisplayName(request.getCurrencyDisplayName())
            .currencyStatus(request.getCurrencyStatus())
            .build();
    }

    /**
     * The open URL is the only field passed through StringConverters.trimOrNull; all other
     * category fields, including the shop id from the request, are copied unchanged.
     * Language-specific display text from this same request is mapped separately by
     * toSaveProductCategoryI18nModel.
     */
    public SaveProductCategoryModel toModel(SaveProductCategoryRequest request) {
        return SaveProductCategoryModel.builder()
            .shopId(request.getShopId())
            .name(request.getName())
            .displayName(request.getDisplayName())
            .description(request.getDescription())
            .descriptionContentType(request.getDescriptionContentType())
            .displayOrder(request.getDisplayOrder())
            .openCategoryId(request.getOpenCategoryId())
            .openUrl(StringConverters.trimOrNull(request.getOpenUrl()))
            .type(request.getType())
            .iconImageId(request.getIconImageId())
            .bannerImageId(request.getBannerImageId())
            .status(request.getStatus())
            .build();
    }

    /**
     * Builds the order header and its product lines from one request. The payment service code,
     * order status and cart status come from the caller, not the request. Tax percents are looked
     * up per product id in the supplied map, so a product missing from the map gets a null tax
     * percent. A null map throws as soon as there is a product line to look up.
     */
    public SaveOrderModel toModel(
        long                       userId,
        SaveOrderRequest           request,
        String                     paymentServiceCode,
        String                     orderStatus,
        String                     shoppingCartStatus,
        Map<Long, BigDecimal>      taxPercentByProductId
    ) {
        // The running total starts from the request's total money. A null total with a non-null
        // fee or discount throws NullPointerException on the first add or subtract.
        BigDecimal totalMoney = request.getTotalAmountMoney();
        BigDecimal deliveryFee = request.getDeliveryFee();
        // A missing delivery fee is treated as no fee rather than zero being added; the fee is
        // added before the discount so the discount can also cancel out shipping cost.
        if (deliveryFee != null) {
            totalMoney = totalMoney.add(deliveryFee);
        }
        BigDecimal discountAmount = request.getDiscountAmount();
        // Example: total 100, fee 20, discount 150 gives 120 - 150 = -30, and max with zero stores
        // 0. With total 100, fee 20 and discount 30 the stored total is 90.
        if (discountAmount != null) {
            // the total never goes below zero after the discount
            totalMoney = totalMoney
                .subtract(discountAmount)
                .max(BigDecimal.ZERO);
        }
        // Each request product becomes a SaveOrderProductModel through the two-argument toModel,
        // with its tax percent taken from the map using the product's id. The computed totalMoney
        // replaces the request's raw total in the model.
        return SaveOrderModel.builder()
            .creatorUserId(userId)
            .fromShoppingCartId(request.getFromShoppingCartId())
            .currencyId(request.getCurrencyId())
            .totalProducts(request.getTotalProducts())
            .totalProductAmount(request.getTotalProductAmount())
            .totalAmountMoney(totalMoney)
            .paymentServiceCode(paymentServiceCode)
            .products(
                EzyLists.newArrayList(
                    request.getProducts(),
                    it -> toModel(
                        it,
                        taxPercentByProductId.get(
                            it.getProductId()
                        )
                    )
                )
            )
            .status(orderStatus)
            .shoppingCartStatus(shoppingCartStatus)
            .build();
    }

    /**
     * Copies one order line and attaches the tax percent the caller passes in. A null tax percent
     * is stored as it is, with no default applied here.
     */
    public SaveOrderProductModel toModel(
        SaveOrderProductRequest request,
        BigDecimal              taxPercent
    ) {
        return SaveOrderProductModel.builder()
            .productId(request.getProductId())
            .productColorId(request.getProductColorId())
            .productSizeId(request.getProductSizeId())
            .amount(request.getAmount())
            .price(request.getPrice())
            .taxPercent(taxPercent)
            .build();
    }

    /**
     * Builds the recipient and delivery record for an already-known order id. The delivery
     * information must be present, because its getters are called without a null check. The
     * recipient type is always COD here, whatever the request says.
     */
    public SaveOrderRecipientModel toModel(
        long                      orderId,
        String                    orderStatus,
        SaveOrderRequest          request
    ) {
        SaveOrderDeliveryInformationRequest deliveryInformation
            = request.getDeliveryInformation();
        // A null shipping type falls back to the string form of ShippingType.FREE before it is
        // stored or compared, so the model never receives a null shipping type.
        String shippingType = deliveryInformation.getDeliveryShippingType();
        if (shippingType == null) {
            shippingType = ShippingType.FREE.toString();
        }
        // The boxed Boolean lets the request leave this unset. Null becomes TRUE, so delivery
        // information is saved unless the request explicitly sends false.
        Boolean saveDeliveryInformation =
            deliveryInformation.getDeliverySaveDeliveryInformation();
        if (saveDeliveryInformation == null) {
            saveDeliveryInformation = Boolean.TRUE;
        }
        // freeShipping is decided by comparing the already-defaulted shippingType with
        // ShippingType.FREE, so a request without a shipping type is compared as FREE. The
        // delivery option is converted with toString, so a null option throws. The delivery fee
        // comes from the top-level request, not from the delivery information. Status is APPROVED
        // only when the given order status matches WAITING_FOR_CONFIRMATION; any other status,
        // null included, gives UNAPPROVED.
        return SaveOrderRecipientModel.builder()
            .orderId(orderId)
            .freeShipping(
                ShippingType.FREE.equalsValue(shippingType)
            )
            .shippingType(shippingType)
            .type(OrderRecipientType.COD)
            .fullName(deliveryInformation.getDeliveryFullName())
            .firstName(deliveryInformation.getDeliveryFirstName())
            .lastName(deliveryInformation.getDeliveryLastName())
            .phoneNumber(deliveryInformation.getDeliveryPhoneNumber())
            .email(deliveryInformation.getDeliveryEmail())
            .deliveryOption(deliveryInformation.getDeliveryOption().toString())
            .countryId(deliveryInformation.getDeliveryCountryId())
            .provinceId(deliveryInformation.getDeliveryProvinceId())
            .districtId(deliveryInformation.getDeliveryDistrictId())
            .wardId(deliveryInformation.getDeliveryWardId())
            .cityName(deliveryInformation.getDeliveryCityName())
            .postalCode(deliveryInformation.getDeliveryPostalCode())
            .detailedAddress(deliveryInformation.getDeliveryAddress())
            .sendOrderUpdates(
                deliveryInformation.isDeliverySendOrderUpdates()
            )
            .sendLiveTracking(
                deliveryInformation.isDeliverySendLiveTracking()
            )
            .saveDeliveryInformation(saveDeliveryInformation)
            .sendNews(deliveryInformation.isDeliverySendNews())
            .sendOffers(deliveryInformation.isDeliverySendOffers())
            .notes(deliveryInformation.getDeliveryNotes())
            .deliveryFee(request.getDeliveryFee())
            .receiveAtShopBranchId(
                deliveryInformation.getReceiveAtShopBranchId()
            )
            .status(
                OrderStatus.WAITING_FOR_CONFIRMATION.equalsValue(orderStatus)
                    ? OrderRecipientStatus.APPROVED
                    : OrderRecipientStatus.UNAPPROVED
            )
            .build();
    }

    /**
     * Maps the bank-prefixed request fields onto the shorter model names, for example
     * getBankLogoImage to logoImageId. Status is copied unchanged.
     */
    public SaveBankModel toModel(SaveBankRequest request) {
        return SaveBankModel.builder()
            .code(request.getBankCode())
            .binCode(request.getBankBinCode())
            .name(request.getBankName())
            .address(request.getBankAddress())
            .url(request.getBankUrl())
            .logoImageId(request.getBankLogoImage())
            .bannerImageId(request.getBankBannerImage())
            .status(request.getStatus())
            .build();
    }

    /**
     * The request carries a boolean flag instead of a status, and it is turned into ACTIVATED when
     * true and INACTIVATED when false. The flag field is stored as flagIcon.
     */
    public SaveCountryModel toModel(SaveCountryRequest request) {
        return SaveCountryModel.builder()
            .code(request.getCode())
            .flagIcon(request.getFlag())
            .localName(request.getLocalName())
            .internationalName(request.getInternationalName())
            .imageId(request.getImageId())
            .dialingCode(request.getDialingCode())
            .currencyIsoCode(request.getCurrencyIsoCode())
            .capitalName(request.getCapitalName())
            .status(
                request.isActive()
                    ? CountryStatus.ACTIVATED
                    : CountryStatus.INACTIVATED
            )
            .build();
    }

    /**
     * The country id is supplied by the caller, and code, type, display name and status come from
     * the request.
     */
    public SaveProvinceModel toModel(
        long                   countryId,
        SaveProvinceRequest    request
    ) {
        return SaveProvinceModel.builder()
            .countryId(countryId)
            .code(request.getCode())
            .type(request.getType())
            .displayName(request.getDisplayName())
            .status(request.getStatus())
            .build();
    }

    /**
     * Both parent ids, country and province, are arguments, so the caller decides where the
     * district sits in the hierarchy. Only code, type, display name and status are read from the
     * request.
     */
    public SaveDistrictModel toModel(
        long                   countryId,
        long                   provinceId,
        SaveDistrictRequest    request
    ) {
        return SaveDistrictModel.builder()
            .countryId(countryId)
            .provinceId(provinceId)
            .code(request.getCode())
            .type(request.getType())
            .displayName(request.getDisplayName())
            .status(request.getStatus())
            .build();
    }

    /**
     * All three parent ids come from the caller. Unlike the province and district mappings, no
     * code is read from the request, only type, display name and status.
     */
    public SaveWardModel toModel(
        long                   countryId,
        long                   provinceId,
        long                   districtId,
        SaveWardRequest        request
    ) {
        return SaveWardModel.builder()
            .countryId(countryId)
            .provinceId(provinceId)
            .districtId(districtId)
            .type(request.getType())
            .displayName(request.getDisplayName())
            .status(request.getStatus())
            .build();
    }

    /**
     * Takes only the company fields of the shop request and attaches the given shop id. The name,
     * owner, images and status of the same request go to SaveShopModel through the single-argument
     * overload.
     */
    public SaveShopDetailsModel toModel(
        long                shopId,
        SaveShopRequest     request
    ) {
        return SaveShopDetailsModel.builder()
            .shopId(shopId)
            .companyName(request.getCompanyName())
            .companyEmail(request.getCompanyEmail())
            .companyPhoneNumber(request.getCompanyPhoneNumber())
            .companyAddress(request.getCompanyAddress())
            .companyLegalRepresentative(request.getCompanyLegalRepresentative())
            .companyTaxCode(request.getCompanyTaxCode())
            .companyLicensedDate(request.getCompanyLicensedDate())
            .companyTaxSubmissionLocation(request.getCompanyTaxSubmissionLocation())
            .build();
    }

    /**
     * The shop id is the argument; the location ids, managers, contact data and status all come
     * from the request unchanged.
     */
    public SaveShopWarehouseModel toModel(
        long                          shopId,
        SaveShopWarehouseRequest      request
    ) {
        return SaveShopWarehouseModel.builder()
            .displayName(request.getDisplayName())
            .shopId(shopId)
            .managerAdminId(request.getManagerAdminId())
            .managerUserId(request.getManagerUserId())
            .email(request.getEmail())
            .phoneNumber(request.getPhoneNumber())
            .countryId(request.getCountryId())
            .provinceId(request.getProvinceId())
            .districtId(request.getDistrictId())
            .wardId(request.getWardId())
            .detailedAddress(request.getDetailedAddress())
            .status(request.getStatus())
            .build();
    }

    /**
     * Same address and manager fields as the warehouse mapping, plus type, tier and code. The shop
     * id again comes from the caller.
     */
    public SaveShopAgencyModel toModel(
        long                       shopId,
        SaveShopAgencyRequest      request
    ) {
        return SaveShopAgencyModel.builder()
            .type(request.getType())
            .tier(request.getTier())
            .code(request.getCode())
            .displayName(request.getDisplayName())
            .shopId(shopId)
            .managerAdminId(request.getManagerAdminId())
            .managerUserId(request.getManagerUserId())
            .email(request.getEmail())
            .phoneNumber(request.getPhoneNumber())
            .countryId(request.getCountryId())
            .provinceId(request.getProvinceId())
            .districtId(request.getDistrictId())
            .wardId(request.getWardId())
            .detailedAddress(request.getDetailedAddress())
            .status(request.getStatus())
            .build();
    }

    /**
     * Reads the physical and handling attributes of a product request for a product id the caller
     * already has. Primitive boolean getters are used for the handling flags, so each flag is
     * stored as true or false, never null.
     */
    public SaveDeliverableProductModel toModel(
        long                         productId,
        SaveProductRequest           request
    ) {
        return SaveDeliverableProductModel.builder()
            .productId(productId)
            .weightInGram(request.getWeightInGram())
            .widthInMillimeter(request.getWidthInMillimeter())
            .heightInMillimeter(request.getHeightInMillimeter())
            .lengthInMillimeter(request.getLengthInMillimeter())
            .small(request.isSmall())
            .fragile(request.isFragile())
            .luxury(request.isLuxury())
            .document(request.isDocument())
            .liquid(request.isLiquid())
            .agricultural(request.isAgricultural())
            .food(request.isFood())
            .driedFood(request.isDriedFood())
            .fullBox(request.isFullBox())
            .shortShelfLife(request.isShortShelfLife())
            .sharpEdges(request.isSharpEdges())
            .requiringProperOrientation(request.isRequiringProperOrientation())
            .deliveryRequired(request.isDeliveryRequired())
            .build();
    }

    /**
     * Copies both fixed and percent discount fields, the caps, the quantity limits and the
     * validity window as they are. No check or derivation between discount amount and percent is
     * done here.
     */
    public SaveVoucherModel toModel(SaveVoucherRequest request) {
        return SaveVoucherModel.builder()
            .code(request.getCode())
            .displayName(request.getDisplayName())
            .shopId(request.getShopId())
            .creatorAdminId(request.getCreatorAdminId())
            .discountAmount(request.getDiscountAmount())
            .discountPercent(request.getDiscountPercent())
            .maxDiscountAmount(request.getMaxDiscountAmount())
            .minAmountToDiscount(request.getMinAmountToDiscount())
            .forCurrencyId(request.getForCurrencyId())
            .quantity(request.getQuantity())
            .quantityPerUser(request.getQuantityPerUser())
            .referenceUserId(request.getReferenceUserId())
            .commissionAmount(request.getCommissionAmount())
            .commissionPercent(request.getCommissionPercent())
            .voucherType(request.getVoucherType())
            .status(request.getStatus())
            .validFrom(request.getValidFrom())
            .expiredAt(request.getExpiredAt())
            .build();
    }

    /**
     * Field-for-field copy of the affiliate token request. The limited flag comes from a primitive
     * getter, and quantities, commissions and the validity window are passed through unchanged.
     */
    public SaveAffiliateTokenModel toModel(SaveAffiliateTokenRequest request) {
        return SaveAffiliateTokenModel.builder()
            .affiliateToken(request.getAffiliateToken())
            .categoryName(request.getCategoryName())
            .shopId(request.getShopId())
            .voucherId(request.getVoucherId())
            .limited(request.isLimited())
            .quantity(request.getQuantity())
            .quantityPerUser(request.getQuantityPerUser())
            .forCurrencyId(request.getForCurrencyId())
            .commissionPercent(request.getCommissionPercent())
            .commissionAmount(request.getCommissionAmount())
            .affiliateUserId(request.getAffiliateUserId())
            .affiliateTokenType(request.getAffiliateTokenType())
            .notes(request.getNotes())
            .status(request.getStatus())
            .validFrom(request.getValidFrom())
            .expiredAt(request.getExpiredAt())
            .build();
    }

    /**
     * Attaches one language's name and description to the given product id; the request supplies
     * the language, name, description and content type.
     */
    public SaveProductDescriptionModel toModel(
        long                              productId,
        SaveProductDescriptionRequest     request
    ) {
        return SaveProductDescriptionModel.builder()
            .productId(productId)
            .language(request.getLanguage())
            .productName(request.getProductName())
            .description(request.getDescription())
            .contentType(request.getContentType())
            .build();
    }

    /**
     * Both the category and parent ids come from the caller, and only the display order is read
     * from the request, so one request can set the order under any parent the caller chooses.
     */
    public SaveProductCategoryParentModel toModel(
        long                                categoryId,
        long                                parentId,
        SaveProductCategoryDisplayOrderRequest   request
    ) {
        return SaveProductCategoryParentModel.builder()
            .categoryId(categoryId)
            .parentId(parentId)
            .displayOrder(request.getDisplayOrder())
            .build();
    }

    /**
     * Per-product colour record with stock amount and limited flag. toSaveShopProductColorModel
     * maps the same request to a shop-level colour without amount or limit.
     */
    public SaveProductColorModel toModel(
        long                                productId,
        SaveProductColorRequest             request
    ) {
        return SaveProductColorModel.builder()
            .productId(productId)
            .colorName(request.getColorName())
            .colorDisplayName(request.getColorDisplayName())
            .colorCode(request.getColorCode())
            .amount(request.getAmount())
            .limited(request.isLimited())
            .build();
    }

    /**
     * Per-product material with icon, amount and limited flag. toSaveShopProductMaterialModel maps
     * the same request to a shop-level record with names only.
     */
    public SaveProductMaterialModel toModel(
        long                              productId,
        SaveProductMaterialRequest        request
    ) {
        return SaveProductMaterialModel.builder()
            .productId(productId)
            .materialName(request.getMaterialName())
            .materialDisplayName(request.getMaterialDisplayName())
            .iconImageId(request.getIconImageId())
            .amount(request.getAmount())
            .limited(request.isLimited())
            .build();
    }

    /**
     * Copies the size's dimensions, display order, stock and sold amounts and limited flag for the
     * given product id.
     */
    public SaveProductSizeModel toModel(
        long                          productId,
        SaveProductSizeRequest        request
    ) {
        return SaveProductSizeModel.builder()
            .productId(productId)
            .sizeName(request.getSizeName())
            .sizeDisplayName(request.getSizeDisplayName())
            .displayOrder(request.getDisplayOrder())
            .widthInMillimeter(request.getWidthInMillimeter())
            .heightInMillimeter(request.getHeightInMillimeter())
            .lengthInMillimeter(request.getLengthInMillimeter())
            .amount(request.getAmount())
            .soldAmount(request.getSoldAmount())
            .limited(request.isLimited())
            .build();
    }

    /**
     * Book-specific product data keyed by the caller's product id; every field, the release time
     * included, is copied without conversion.
     */
    public SaveProductBookModel toModel(
        long                      productId,
        SaveProductBookRequest    request
    ) {
        return SaveProductBookModel.builder()
            .productId(productId)
            .author(request.getAuthor())
            .authorUserId(request.getAuthorUserId())
            .authorUrl(request.getAuthorUrl())
            .bookType(request.getBookType())
            .pages(request.getPages())
            .coverType(request.getCoverType())
            .affiliate(request.getAffiliate())
            .previewLink(request.getPreviewLink())
            .distributionCompany(request.getDistributionCompany())
            .publisher(request.getPublisher())
            .releasedAt(request.getReleasedAt())
            .build();
    }

    /**
     * Builds one language entry of a category from a dedicated i18n request.
     * toSaveProductCategoryI18nModel builds the same model type from a full category request
     * instead.
     */
    public SaveProductCategoryI18nModel toModel(
        long                                 categoryId,
        SaveProductCategoryI18nRequest       request
    ) {
        return SaveProductCategoryI18nModel.builder()
            .categoryId(categoryId)
            .language(request.getLanguage())
            .displayName(request.getDisplayName())
            .description(request.getDescription())
            .build();
    }

    /**
     * Pairs a product id with a media id, both taken from the request.
     */
    public ProductMediaIdModel toModel(ProductMediaIdRequest request) {
        return ProductMediaIdModel.builder()
            .productId(request.getProductId())
            .mediaId(request.getMediaId())
            .build();
    }

    /**
     * Prices are keyed by product code and currency ISO code rather than by ids. Each size/colour
     * entry is mapped by name through the single-argument SaveProductSizeColorPriceWithNameRequest
     * overload, which this::toModel resolves to from the list's element type.
     */
    public SaveProductPriceWithCodeModel toModel(
        SaveProductPriceWithCodeRequest      request
    ) {
        List<SaveProductSizeColorPriceWithNameRequest> productSizeColorPrices =
            request.getProductSizeColorPrices();
        // A missing list is replaced by an empty one, so the model always gets a list, empty when
        // the request had no size/colour prices.
        if (productSizeColorPrices == null) {
            productSizeColorPrices = Collections.emptyList();
        }
        return SaveProductPriceWithCodeModel.builder()
            .productCode(request.getProductCode())
            .currencyIsoCode(request.getCurrencyIsoCode())
            .originalPrice(request.getOriginalPrice())
            .price(request.getPrice())
            .productSizeColorPriceWithNames(
                EzyLists.newArrayList(
                    productSizeColorPrices,
                    this::toModel
                )
            )
            .build();
    }

    /**
     * Name-based variant price: size, colour and material are named, not referenced by id, with
     * both original and current price copied.
     */
    public SaveProductSizeColorPriceWithNameModel toModel(
        SaveProductSizeColorPriceWithNameRequest   request
    ) {
        return SaveProductSizeColorPriceWithNameModel.builder()
            .sizeName(request.getSizeName())
            .colorName(request.getColorName())
            .originalPrice(request.getOriginalPrice())
            .materialName(request.getMaterialName())
            .price(request.getPrice())
            .build();
    }

    /**
     * Id-based variant price for a known product: size, colour, material and currency are ids from
     * the request, and the product id is the argument.
     */
    public SaveProductSizeColorPriceModel toModel(
        long                                    productId,
        SaveProductSizeColorPriceRequest        request
    ) {
        return SaveProductSizeColorPriceModel.builder()
            .productId(productId)
            .sizeId(request.getSizeId())
            .colorId(request.getColorId())
            .materialId(request.getMaterialId())
            .currencyId(request.getCurrencyId())
            .originalPrice(request.getOriginalPrice())
            .price(request.getPrice())
            .build();
    }

    /**
     * The caller's product id becomes mainProductId and the request names the upsell product, so
     * the link points from the given product to the one in the request. Discount and bonus item
     * fields are copied unchanged.
     */
    public SaveUpsellProductModel toModel(
        long                             productId,
        SaveUpsellProductRequest         request
    ) {
        return SaveUpsellProductModel.builder()
            .mainProductId(productId)
            .upsellProductId(request.getUpsellProductId())
            .discountAmount(request.getDiscountAmount())
            .discountPercent(request.getDiscountPercent())
            .upsellProductType(request.getUpsellProductType())
            .bonusType(request.getBonusType())
            .bonusItemType(request.getBonusItemType())
            .bonusItemId(request.getBonusItemId())
            .bonusItemQuantity(request.getBonusItemQuantity())
            .bonusItemColorId(request.getBonusItemColorId())
            .bonusItemSizeId(request.getBonusItemSizeId())
            .displayOrder(request.getDisplayOrder())
            .build();
    }

    /**
     * Separate name because toModel(long, SaveProductRequest) already builds the deliverable
     * model. It reuses the product group and invoice type, nature and unit fields that the product
     * model also stores, and adds the tax percent and tax-on-price type.
     */
    public SaveInvoiceProductModel toSaveInvoiceProductModel(
        long                     productId,
        SaveProductRequest       request
    ) {
        return SaveInvoiceProductModel.builder()
            .productId(productId)
            .itemGroup(request.getProductGroup())
            .itemType(request.getInvoiceProductType())
            .itemNature(request.getInvoiceProductNature())
            .unit(request.getInvoiceProductUnit())
            .taxPercent(request.getTaxPercent())
            .taxOnPriceType(request.getTaxOnPriceType())
            .build();
    }

    /**
     * Separate name because toModel(long, SaveShopBranchRequest) already exists. The branch id and
     * warehouse id are both arguments, and the manager, location and weekly and daily working
     * hours come from the request.
     */
    public SaveShopBranchDetailsModel toSaveShopBranchDetailsModel(
        long                          shopBranchId,
        long                          warehouseId,
        SaveShopBranchRequest         request
    ) {
        return SaveShopBranchDetailsModel.builder()
            .shopBranchId(shopBranchId)
            .managerAdminId(request.getManagerAdminId())
            .managerUserId(request.getManagerUserId())
            .email(request.getEmail())
            .countryId(request.getCountryId())
            .provinceId(request.getProvinceId())
            .districtId(request.getDistrictId())
            .wardId(request.getWardId())
            .warehouseId(warehouseId)
            .allowUserReceivedStock(request.isAllowUserReceivedStock())
            .weeklyWorkingDayFrom(request.getWeeklyWorkingDayFrom())
            .weeklyWorkingDayTo(request.getWeeklyWorkingDayTo())
            .dailyWorkingTimeFrom(request.getDailyWorkingTimeFrom())
            .dailyWorkingTimeTo(request.getDailyWorkingTimeTo())
            .build();
    }

    /**
     * Builds a warehouse record out of a branch request, reusing the branch name as display name
     * and the branch address as detailed address. A null phone number becomes an empty string
     * through Strings.emptyIfNull, which the plain warehouse mapping does not do.
     */
    public SaveShopWarehouseModel toSaveShopWarehouseModel(
        long                      shopId,
        SaveShopBranchRequest     request
    ) {
        // Status is translated between enums: only a branch status of ShopBranchStatus.ACTIVATED
        // gives ShopWarehouseStatus.ACTIVATED; any other value, null included, gives INACTIVATED.
        return SaveShopWarehouseModel.builder()
            .displayName(request.getBranchName())
            .shopId(shopId)
            .email(request.getEmail())
            .phoneNumber(
                Strings.emptyIfNull(request.getPhoneNumber())
            )
            .countryId(request.getCountryId())
            .provinceId(request.getProvinceId())
            .districtId(request.getDistrictId())
            .wardId(request.getWardId())
            .detailedAddress(request.getBranchAddress())
            .status(
                request.getStatus() == ShopBranchStatus.ACTIVATED
                    ? ShopWarehouseStatus.ACTIVATED
                    : ShopWarehouseStatus.INACTIVATED
            )
            .build();
    }

    /**
     * Keeps only the shop-level colour identity (name, display name and code) under the given shop
     * id, dropping the per-product amount and limited flag.
     */
    public SaveShopProductColorModel toSaveShopProductColorModel(
        long                       shopId,
        SaveProductColorRequest    request
    ) {
        return SaveShopProductColorModel.builder()
            .shopId(shopId)
            .colorName(request.getColorName())
            .colorDisplayName(request.getColorDisplayName())
            .colorCode(request.getColorCode())
            .build();
    }

    /**
     * Keeps only the material names under the given shop id; the icon, amount and limited flag of
     * the request are not carried over.
     */
    public SaveShopProductMaterialModel toSaveShopProductMaterialModel(
        long                          shopId,
        SaveProductMaterialRequest    request
    ) {
        return SaveShopProductMaterialModel.builder()
            .shopId(shopId)
            .materialName(request.getMaterialName())
            .materialDisplayName(request.getMaterialDisplayName())
            .build();
    }

    /**
     * Takes the language, display name and description from a full category request, so one
     * category save can also produce its i18n entry for the category id the caller supplies.
     */
    public SaveProductCategoryI18nModel toSaveProductCategoryI18nModel(
        long                      categoryId,
        SaveProductCategoryRequest  request
    ) {
        return SaveProductCategoryI18nModel.builder()
            .categoryId(categoryId)
            .language(request.getLanguage())
            .displayName(request.getDisplayName())
            .description(request.getDescription())
            .build();
    }
}
