/*
 * Builds the admin-facing response objects from domain models: payment and delivery service
 * settings, provinces, vouchers and affiliate tokens, delivery orders, orders and their
 * recipients, shop warehouses and agencies, seller customers and exportable products. Callers look
 * up every related model themselves (shop, admins, users, media, currency, address parts, lookup
 * maps) and pass it in. The methods copy fields, fill defaults for blank or null values, mask
 * secrets and add money text through the supplied currency. Delivery-order details and order
 * details share one private helper that turns order lines into product responses through overloads
 * inherited from the parent converter. The class declares no fields, so calls need no particular
 * order.
 */
package org.mideto.ecommerce.admin.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.response.AdminAffiliateTokenDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenResponse;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenTargetResponse;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenUsageHistoryResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderHistoryResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingResponse;
import org.mideto.ecommerce.admin.response.AdminExportableDeliverableProductResponse;
import org.mideto.ecommerce.admin.response.AdminExportableProductResponse;
import org.mideto.ecommerce.admin.response.AdminNearByProvinceResponse;
import org.mideto.ecommerce.admin.response.AdminOrderDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminOrderResponse;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingResponse;
import org.mideto.ecommerce.admin.response.AdminProvinceResponse;
import org.mideto.ecommerce.admin.response.AdminSellerCustomerResponse;
import org.mideto.ecommerce.admin.response.AdminShopAgencyMemberResponse;
import org.mideto.ecommerce.admin.response.AdminShopAgencyResponse;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseProductRemainingAmountResponse;
import org.mideto.ecommerce.admin.response.AdminShopWarehouseResponse;
import org.mideto.ecommerce.admin.response.AdminSimpleOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherTargetResponse;
import org.mideto.ecommerce.admin.response.AdminVoucherUsageHistoryResponse;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.model.AffiliateTokenUsageHistoryModel;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.DeliveryOrderHistoryModel;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingNameModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.model.ShopWarehouseModel;
import org.mideto.ecommerce.model.ShopWarehouseNameModel;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherNameModel;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.response.OrderProductResponse;
import org.mideto.ecommerce.service.DeliveryService;
import org.mideto.ecommerce.util.Addresses;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ecommerce.util.WeightConverters;
import org.mideto.ezyplatform.model.AdminModel;
import org.mideto.ezyplatform.model.AdminNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.model.UserNameModel;

/**
 * Marked as an ezyfox singleton bean. The class declares no fields of its own, so concurrent
 * callers share only what the parent converter holds.
 */
@EzySingleton
public class AdminEcommerceModelToResponseConverter extends EcommerceModelToResponseConverter {

    /**
     * The Vietnamese converter is only handed to the parent constructor, and nothing in this class
     * calls it directly.
     */
    public AdminEcommerceModelToResponseConverter(
        AdminEcommerceVietnameseConverter vietnameseConverter
    ) {
        super(vietnameseConverter);
    }

    /**
     * Many public methods here are named toResponse and differ only in parameter types. Passing a
     * bare null literal as the first argument can make a call ambiguous, and a new overload with
     * the same parameter types as an existing one will not compile. This overload builds a list
     * row for a payment setting: logo and currency arrive already resolved, and it carries no
     * keys, bank or callback URL.
     */
    public AdminPaymentServiceSettingResponse toResponse(
        PaymentServiceSettingModel model,
        MediaNameModel logoImage,
        ProductCurrencyModel currency
    ) {
        // Blank-name fallback: a name that is null, empty or only whitespace (EzyStrings.isBlank)
        // is replaced by the code. For example, name "  " with code "abc" is shown as "abc". Every
        // service-setting method below repeats this rule, so a change to it must be made in all of
        // them.
        String name = model.getName();
        if (EzyStrings.isBlank(name)) {
            name = model.getCode();
        }
        return AdminPaymentServiceSettingResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .name(name)
            .serviceUrl(model.getServiceUrl())
            .serviceApiUrl(model.getServiceApiUrl())
            .logoImage(logoImage)
            .currency(currency)
            .priority(model.getPriority())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Details view of a payment setting. The secret key is passed in separately instead of being
     * read from the model, and the response only reveals whether one exists.
     */
    public AdminPaymentServiceSettingDetailsResponse toResponse(
        PaymentServiceSettingModel model,
        MediaNameModel logoImage,
        MediaNameModel bannerImage,
        BankModel bank,
        ProductCurrencyModel currency,
        String secretKey,
        String defaultCallbackUrl
    ) {
        String name = model.getName();
        if (EzyStrings.isBlank(name)) {
            name = model.getCode();
        }
        // A blank callback URL is replaced by the caller-supplied default in the response only.
        // The model keeps its blank value, so saving the model unchanged does not store the
        // default.
        String callbackUrl = model.getCallbackUrl();
        if (EzyStrings.isBlank(callbackUrl)) {
            callbackUrl = defaultCallbackUrl;
        }
        // The secret key becomes null when blank and a fixed run of twelve asterisks otherwise.
        // The response therefore tells whether a key is set without carrying its value or length.
        // A secret of "k" and one of forty characters both show as the same twelve asterisks.
        return AdminPaymentServiceSettingDetailsResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .name(name)
            .version(model.getVersion())
            .serviceUrl(model.getServiceUrl())
            .serviceApiUrl(model.getServiceApiUrl())
            .callbackUrl(callbackUrl)
            .logoImage(logoImage)
            .bannerImage(bannerImage)
            .clientKey(model.getClientKey())
            .secretKey(EzyStrings.isBlank(secretKey) ? null : "************")
            .bank(bank)
            .currency(currency)
            .priority(model.getPriority())
            .styles(model.getStyles())
            .scripts(model.getScripts())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * List row for a delivery service setting. It uses the same name fallback and carries no
     * credentials, currency or fee amounts.
     */
    public AdminDeliveryServiceSettingResponse toResponse(
        DeliveryServiceSettingModel model,
        MediaNameModel logoImage
    ) {
        String name = model.getName();
        if (EzyStrings.isBlank(name)) {
            name = model.getCode();
        }
        return AdminDeliveryServiceSettingResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .name(name)
            .serviceUrl(model.getServiceUrl())
            .serviceApiUrl(model.getServiceApiUrl())
            .logoImage(logoImage)
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Details view of a delivery setting. deliveryFeeCurrency is dereferenced for both formatPrice
     * calls without a null check, so it must be non-null even when both amounts are null. The
     * secret key and password come in as separate arguments rather than from the model.
     */
    public AdminDeliveryServiceSettingDetailsResponse toResponse(
        DeliveryServiceSettingModel model,
        MediaNameModel logoImage,
        MediaNameModel bannerImage,
        String secretKey,
        ProductCurrencyModel deliveryFeeCurrency,
        boolean authenticatedByUsernameAndPassword,
        String username,
        String password
    ) {
        String name = model.getName();
        if (EzyStrings.isBlank(name)) {
            name = model.getCode();
        }
        // Unlike the payment details overload, the default callback here is derived from the
        // setting's own code instead of being passed in. Code "xyz" yields
        // "/delivery/callback/xyz". As above, the model is left untouched.
        String callbackUrl = model.getCallbackUrl();
        if (EzyStrings.isBlank(callbackUrl)) {
            callbackUrl = "/delivery/callback/" + model.getCode();
        }
        // Each amount is exposed three ways: raw, as plain text and currency-formatted. For the
        // text, stripTrailingZeros turns 15000.00 into 1.5E+4, and toPlainString renders that as
        // "15000" rather than in scientific notation; 1.50 becomes "1.5". A null amount gives null
        // text, while its formatted form depends on how the currency model handles null.
        BigDecimal minDeliveryFee = model.getMinDeliveryFee();
        BigDecimal defaultGoodsValue = model.getDefaultGoodsValue();
        // The password is masked like the secret key: null when blank, twelve asterisks otherwise.
        // The username is passed through as given, and the boolean flag is copied unchanged.
        return AdminDeliveryServiceSettingDetailsResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .name(name)
            .version(model.getVersion())
            .serviceUrl(model.getServiceUrl())
            .serviceApiUrl(model.getServiceApiUrl())
            .callbackUrl(callbackUrl)
            .logoImage(logoImage)
            .bannerImage(bannerImage)
            .clientKey(model.getClientKey())
            .secretKey(EzyStrings.isBlank(secretKey) ? null : "************")
            .deliveryFeeCurrency(deliveryFeeCurrency)
            .minDeliveryFee(minDeliveryFee)
            .minDeliveryFeeText(minDeliveryFee != null ? minDeliveryFee.stripTrailingZeros().toPlainString() : null)
            .formattedMinDeliveryFee(deliveryFeeCurrency.formatPrice(minDeliveryFee))
            .defaultGoodsValue(defaultGoodsValue)
            .defaultGoodsValueText(
                defaultGoodsValue != null ? defaultGoodsValue.stripTrailingZeros().toPlainString() : null
            )
            .formattedDefaultGoodsValue(deliveryFeeCurrency.formatPrice(defaultGoodsValue))
            .authenticatedByUsernamePassword(authenticatedByUsernameAndPassword)
            .username(username)
            .password(EzyStrings.isBlank(password) ? null : "************")
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * The number of nearby provinces is computed by the caller and copied as is. This method does
     * not count anything itself.
     */
    public AdminProvinceResponse toResponse(
        ProvinceModel model,
        int numberOfNearByProvinces
    ) {
        return AdminProvinceResponse.builder()
            .id(model.getId())
            .countryId(model.getCountryId())
            .code(model.getCode())
            .name(model.getName())
            .type(model.getType())
            .displayName(model.getDisplayName())
            .numberOfNearByProvinces(numberOfNearByProvinces)
            .status(model.getStatus())
            .build();
    }

    /**
     * Voucher list row. Discount, maximum discount and minimum order amounts are kept raw and also
     * formatted through DecimalPrices with the currency's format. The commission amount appears
     * only as two strings, one without separators and one with the ISO code. The reference user is
     * exposed only by id here. currency is dereferenced for every formatted field, so it must be
     * non-null.
     */
    public AdminVoucherResponse toResponse(
        VoucherModel model,
        ShopNameModel shop,
        AdminNameModel creatorAdmin,
        ProductCurrencyModel currency
    ) {
        BigDecimal discountAmount = model.getDiscountAmount();
        BigDecimal maxDiscountAmount = model.getMaxDiscountAmount();
        BigDecimal minAmountToDiscount = model.getMinAmountToDiscount();
        BigDecimal commissionAmount = model.getCommissionAmount();
        return AdminVoucherResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .displayName(model.getDisplayName())
            .shop(shop)
            .creatorAdmin(creatorAdmin)
            .discountAmount(discountAmount)
            .formattedDiscountAmount(DecimalPrices.formatPrice(discountAmount, currency.getFormat()))
            .discountPercent(model.getDiscountPercent())
            .maxDiscountAmount(maxDiscountAmount)
            .formattedMaxDiscountAmount(DecimalPrices.formatPrice(maxDiscountAmount, currency.getFormat()))
            .minAmountToDiscount(minAmountToDiscount)
            .formattedMinAmountToDiscount(DecimalPrices.formatPrice(minAmountToDiscount, currency.getFormat()))
            .forCurrency(currency)
            .quantity(model.getQuantity())
            .quantityPerUser(model.getQuantityPerUser())
            .referenceUserId(model.getReferenceUserId())
            .commissionAmount(currency.formatPriceWithoutSeparator(commissionAmount))
            .formattedCommissionAmountIncludeIsoCode(currency.formatPriceIncludeIsoCode(commissionAmount))
            .commissionPercent(model.getCommissionPercent())
            .voucherType(model.getVoucherType())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .validFrom(model.getValidFrom())
            .expiredAt(model.getExpiredAt())
            .build();
    }

    /**
     * Details variant of the voucher row. It differs from the list overload only in taking a
     * resolved referenceUser name model instead of exposing referenceUserId. The money formatting
     * is the same, so changes to one should be mirrored in the other.
     */
    public AdminVoucherDetailsResponse toResponse(
        VoucherModel model,
        ShopNameModel shop,
        AdminNameModel creatorAdmin,
        UserNameModel referenceUser,
        ProductCurrencyModel currency
    ) {
        BigDecimal discountAmount = model.getDiscountAmount();
        BigDecimal maxDiscountAmount = model.getMaxDiscountAmount();
        BigDecimal minAmountToDiscount = model.getMinAmountToDiscount();
        BigDecimal commissionAmount = model.getCommissionAmount();
        return AdminVoucherDetailsResponse.builder()
            .id(model.getId())
            .code(model.getCode())
            .shop(shop)
            .displayName(model.getDisplayName())
            .creatorAdmin(creatorAdmin)
            .discountAmount(discountAmount)
            .formattedDiscountAmount(DecimalPrices.formatPrice(discountAmount, currency.getFormat()))
            .discountPercent(model.getDiscountPercent())
            .maxDiscountAmount(maxDiscountAmount)
            .formattedMaxDiscountAmount(DecimalPrices.formatPrice(maxDiscountAmount, currency.getFormat()))
            .minAmountToDiscount(minAmountToDiscount)
            .formattedMinAmountToDiscount(DecimalPrices.formatPrice(minAmountToDiscount, currency.getFormat()))
            .forCurrency(currency)
            .quantity(model.getQuantity())
            .quantityPerUser(model.getQuantityPerUser())
            .referenceUser(referenceUser)
            .commissionAmount(currency.formatPriceWithoutSeparator(commissionAmount))
            .formattedCommissionAmountIncludeIsoCode(currency.formatPriceIncludeIsoCode(commissionAmount))
            .commissionPercent(model.getCommissionPercent())
            .voucherType(model.getVoucherType())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .validFrom(model.getValidFrom())
            .expiredAt(model.getExpiredAt())
            .build();
    }

    /**
     * The model contributes only its id. The user, product and category targets are whatever the
     * caller resolved, and they are copied unchanged.
     */
    public AdminVoucherTargetResponse toResponse(
        VoucherTargetModel model,
        UserNameModel forUser,
        ProductModel forProduct,
        ProductCategoryModel forProductCategory
    ) {
        return AdminVoucherTargetResponse.builder()
            .id(model.getId())
            .forUser(forUser)
            .forProduct(forProduct)
            .forProductCategory(forProductCategory)
            .build();
    }

    /**
     * Same shape as the voucher target response, applied to affiliate token targets.
     */
    public AdminAffiliateTokenTargetResponse toResponse(
        AffiliateTokenTargetModel model,
        UserNameModel forUser,
        ProductModel forProduct,
        ProductCategoryModel forProductCategory
    ) {
        return AdminAffiliateTokenTargetResponse.builder()
            .id(model.getId())
            .forUser(forUser)
            .forProduct(forProduct)
            .forProductCategory(forProductCategory)
            .build();
    }

    /**
     * Delivery order list row. The tracking URL is requested from the DeliveryService using the
     * setting's service URL and the tracking id, and it is null when no service is passed. When a
     * service is passed, deliveryServiceSetting is read as well, so the two must be supplied
     * together. The full setting and warehouse models are placed in the response.
     */
    public AdminDeliveryOrderResponse toResponse(
        DeliveryOrderModel model,
        ShopWarehouseModel fromWarehouse,
        DeliveryService deliveryService,
        DeliveryServiceSettingModel deliveryServiceSetting,
        List<ProductModel> products
    ) {
        String trackingId = model.getTrackingId();
        return AdminDeliveryOrderResponse.builder()
            .id(model.getId())
            .trackingId(trackingId)
            .trackingUrl(
                deliveryService != null
                    ? deliveryService.getTrackingDeliveryOrderUrl(
                    deliveryServiceSetting.getServiceUrl(),
                    trackingId
                ) : null
            )
            .fromWarehouse(fromWarehouse)
            .deliveryService(deliveryServiceSetting)
            .products(products)
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .deliveredAt(model.getDeliveredAt())
            .status(model.getStatus())
            .build();
    }

    /**
     * The warehouse is converted to a ShopWarehouseNameModel before it is set, whereas the list
     * row above passes the full ShopWarehouseModel.
     */
    public AdminDeliveryOrderHistoryResponse toResponse(
        DeliveryOrderHistoryModel model,
        ShopWarehouseModel warehouse
    ) {
        return AdminDeliveryOrderHistoryResponse.builder()
            .id(model.getId())
            .warehouse(ShopWarehouseNameModel.fromShopWarehouseModel(warehouse))
            .notes(model.getNotes())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .build();
    }

    /**
     * Delivery order row seen from the recipient's side. Name and phone are read from recipient,
     * so it must be non-null. The setting is narrowed to a DeliveryServiceSettingNameModel, and
     * the tracking URL follows the same service-and-setting rule as the list row.
     */
    public AdminDeliveryOrderRecipientResponse toResponse(
        DeliveryOrderModel model,
        OrderRecipientModel recipient,
        DeliveryService deliveryService,
        DeliveryServiceSettingModel deliveryServiceSetting,
        List<ProductModel> products
    ) {
        String trackingId = model.getTrackingId();
        return AdminDeliveryOrderRecipientResponse.builder()
            .id(model.getId())
            .orderId(model.getOrderId())
            .orderCode(model.getOrderCode())
            .trackingId(trackingId)
            .trackingUrl(
                deliveryService != null
                    ? deliveryService.getTrackingDeliveryOrderUrl(
                    deliveryServiceSetting.getServiceUrl(),
                    trackingId
                ) : null
            )
            .recipientFullName(recipient.getFullName())
            .recipientPhoneNumber(recipient.getPhoneNumber())
            .deliveryService(DeliveryServiceSettingNameModel.fromModel(deliveryServiceSetting))
            .products(products)
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .deliveredAt(model.getDeliveredAt())
            .status(model.getStatus())
            .build();
    }

    /**
     * Delivery-order details. The recipient summary and the product lines are built first through
     * the same helpers the order views use, so address formatting and line filtering match across
     * screens. The maps are lookup tables keyed by the ids found on each order line and its
     * product.
     */
    public AdminDeliveryOrderDetailsResponse toResponse(
        DeliveryOrderModel model,
        OrderRecipientModel recipient,
        CountryModel recipientCountry,
        ProvinceModel recipientProvince,
        DistrictModel recipientDistrict,
        WardModel recipientWard,
        ShopWarehouseModel fromWarehouse,
        DeliveryService deliveryService,
        DeliveryServiceSettingModel deliveryServiceSetting,
        List<OrderProductModel> orderProducts,
        Map<Long, ProductModel> productMap,
        Map<Long, ShopNameModel> shopMap,
        Map<Long, MediaNameModel> mediaMap,
        Map<Long, ProductColorModel> productColorMap,
        Map<Long, ProductSizeModel> productSizeMap,
        Map<Long, ProductMaterialModel> productMaterialMap,
        Map<String, String> metadata,
        Map<Long, ProductPriceModel> productPriceMap,
        ProductCurrencyModel currency
    ) {
        // The country, province, district and ward models are combined with the recipient's
        // detailed address into one address string.
        AdminSimpleOrderRecipientResponse recipientResponse = toSimpleOrderRecipientResponse(
            recipient,
            recipientCountry,
            recipientProvince,
            recipientDistrict,
            recipientWard
        );
        // Lines whose product id is missing from productMap are dropped, so the products list can
        // be shorter than orderProducts.
        List<OrderProductResponse> productResponses = toOrderProductResponses(
            orderProducts,
            productMap,
            shopMap,
            mediaMap,
            productColorMap,
            productSizeMap,
            productMaterialMap,
            productPriceMap,
            currency
        );
        String trackingId = model.getTrackingId();
        // The cash-on-delivery amount is kept raw and also formatted with the order currency. Here
        // metadata is set as given, whereas the order details method copies it into a sorted map.
        BigDecimal codAmount = model.getCodAmount();
        return AdminDeliveryOrderDetailsResponse.builder()
            .id(model.getId())
            .orderId(model.getOrderId())
            .trackingId(trackingId)
            .trackingUrl(
                deliveryService != null
                    ? deliveryService.getTrackingDeliveryOrderUrl(
                    deliveryServiceSetting.getServiceUrl(),
                    trackingId
                ) : null
            )
            .recipient(recipientResponse)
            .fromWarehouse(fromWarehouse)
            .deliveryService(deliveryServiceSetting)
            .products(productResponses)
            .currency(currency)
            .codAmount(codAmount)
            .formattedCodAmount(currency.formatPrice(codAmount))
            .metadata(metadata)
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .deliveredAt(model.getDeliveredAt())
            .status(model.getStatus())
            .build();
    }

    /**
     * A null usage-history model returns null before currency is touched, so the caller gets a
     * null entry instead of an exception. Otherwise the discount is formatted together with the
     * currency's ISO code, and the used-quantity counters are copied as stored.
     */
    public AdminVoucherUsageHistoryResponse toResponse(
        VoucherUsageHistoryModel model,
        VoucherModel voucher,
        UserNameModel user,
        ProductCurrencyModel currency
    ) {
        if (model == null) {
            return null;
        }
        BigDecimal discountAmount = model.getDiscountAmount();
        return AdminVoucherUsageHistoryResponse.builder()
            .id(model.getId())
            .voucher(voucher)
            .orderId(model.getOrderId())
            .user(user)
            .quantity(model.getQuantity())
            .discountAmount(discountAmount)
            .formattedDiscountAmount(currency.formatPriceIncludeIsoCode(discountAmount))
            .usedQuantity(model.getUsedQuantity())
            .userUsedQuantity(model.getUserUsedQuantity())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Same as the voucher usage history, applied to affiliate token usage. A null model returns
     * null, and the discount is formatted with the ISO code.
     */
    public AdminAffiliateTokenUsageHistoryResponse toResponse(
        AffiliateTokenUsageHistoryModel model,
        AffiliateTokenModel affiliateToken,
        UserNameModel user,
        ProductCurrencyModel currency
    ) {
        if (model == null) {
            return null;
        }
        BigDecimal discountAmount = model.getDiscountAmount();
        return AdminAffiliateTokenUsageHistoryResponse.builder()
            .id(model.getId())
            .affiliateToken(affiliateToken)
            .orderId(model.getOrderId())
            .user(user)
            .quantity(model.getQuantity())
            .discountAmount(discountAmount)
            .formattedDiscountAmount(currency.formatPriceIncludeIsoCode(discountAmount))
            .usedQuantity(model.getUsedQuantity())
            .userUsedQuantity(model.getUserUsedQuantity())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Username, display name and phone come from either the admin or the user account, chosen by
     * the member type. The id, member type and added time always come from the member model.
     */
    public AdminShopAgencyMemberResponse toResponse(
        ShopAgencyMemberModel model,
        AdminModel admin,
        UserModel user
    ) {
        ShopAgencyMemberType memberType = model.getMemberType();
        String username = null;
        String displayName = null;
        String phoneNumber = null;
        // Example: an ADMIN member with an admin supplied uses the admin's fields. An ADMIN member
        // with admin null falls through to the user branch. Any other type uses the user even if
        // an admin is given. If the chosen source is null, the three fields stay null.
        if (memberType == ShopAgencyMemberType.ADMIN && admin != null) {
            username = admin.getUsername();
            displayName = admin.getDisplayName();
            phoneNumber = admin.getPhone();
        } else if (user != null) {
            username = user.getUsername();
            displayName = user.getDisplayName();
            phoneNumber = user.getPhone();
        }
        return AdminShopAgencyMemberResponse.builder()
            .id(model.getId())
            .username(username)
            .displayName(displayName)
            .phoneNumber(phoneNumber)
            .memberType(memberType)
            .addedAt(model.getAddedAt())
            .build();
    }

    /**
     * The full address is assembled by Addresses.toFullAddress from the four region models plus
     * the detailed address line. The manager may be given as an admin, a user or both, and each is
     * copied as passed.
     */
    public AdminShopWarehouseResponse toResponse(
        ShopWarehouseModel model,
        ShopNameModel shop,
        AdminNameModel managerAdmin,
        UserNameModel managerUser,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        return AdminShopWarehouseResponse.builder()
            .id(model.getId())
            .displayName(model.getDisplayName())
            .shop(shop)
            .managerAdmin(managerAdmin)
            .managerUser(managerUser)
            .email(model.getEmail())
            .phoneNumber(model.getPhoneNumber())
            .fullAddress(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    model.getDetailedAddress()
                )
            )
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Order list row. The first product is summarized by the inherited toOrderFirstProductResponse
     * together with its icon and banner images. The total is formatted through DecimalPrices with
     * the currency's format string, not through currency.formatPrice as the details view does.
     */
    public AdminOrderResponse toOrderResponse(
        OrderModel model,
        UserNameModel creatorUser,
        AdminNameModel creatorAdmin,
        AdminNameModel approverAdmin,
        ProductModel firstProduct,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        ProductCurrencyModel currency
    ) {
        BigDecimal totalAmountMoney = model.getTotalAmountMoney();
        return AdminOrderResponse.builder()
            .id(model.getId())
            .creatorUser(creatorUser)
            .creatorAdmin(creatorAdmin)
            .approverAdmin(approverAdmin)
            .fromShoppingCartId(model.getFromShoppingCartId())
            .totalProducts(model.getTotalProducts())
            .totalProductAmount(model.getTotalProductAmount())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(DecimalPrices.formatPrice(totalAmountMoney, currency.getFormat()))
            .currency(currency)
            .firstProduct(toOrderFirstProductResponse(firstProduct, iconImage, bannerImage))
            .paymentServiceCode(model.getPaymentServiceCode())
            .status(model.getStatus())
            .approvedAt(model.getApprovedAt())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Both order and model must be non-null. The money total and orderStatus are read from the
     * order, while status and updatedAt come from the recipient record. These are two separate
     * lifecycles that end up in one row.
     */
    public AdminOrderRecipientResponse toOrderRecipientResponse(
        OrderRecipientModel model,
        OrderModel order,
        UserNameModel creatorUser,
        ProductModel firstProduct,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward,
        ProductCurrencyModel currency
    ) {
        BigDecimal totalAmountMoney = order.getTotalAmountMoney();
        return AdminOrderRecipientResponse.builder()
            .orderId(model.getOrderId())
            .recipient(model.getFullName())
            .creatorUser(creatorUser)
            .phoneNumber(model.getPhoneNumber())
            .address(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    model.getDetailedAddress()
                )
            )
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(DecimalPrices.formatPrice(totalAmountMoney, currency.getFormat()))
            .currency(currency)
            .firstProduct(toOrderFirstProductResponse(firstProduct, iconImage, bannerImage))
            .orderStatus(order.getStatus())
            .status(model.getStatus())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Also used inside the delivery-order details response. It carries email, recipient type and
     * status in addition to name, phone and address.
     */
    public AdminSimpleOrderRecipientResponse toSimpleOrderRecipientResponse(
        OrderRecipientModel model,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        return AdminSimpleOrderRecipientResponse.builder()
            .recipient(model.getFullName())
            .email(model.getEmail())
            .phoneNumber(model.getPhoneNumber())
            .address(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    model.getDetailedAddress()
                )
            )
            .type(model.getType())
            .status(model.getStatus())
            .build();
    }

    /**
     * Order details. The invoice image is looked up in the same mediaMap used for product icons
     * and banners, so the caller must include the invoice image id in that map for it to appear;
     * otherwise the lookup gives null.
     */
    public AdminOrderDetailsResponse toOrderDetailsResponse(
        OrderModel model,
        UserNameModel creatorUser,
        AdminNameModel creatorAdmin,
        AdminNameModel approverAdmin,
        List<OrderProductModel> orderProducts,
        Map<Long, ProductModel> productMap,
        Map<Long, ShopNameModel> shopMap,
        Map<Long, MediaNameModel> mediaMap,
        Map<Long, ProductColorModel> productColorMap,
        Map<Long, ProductSizeModel> productSizeMap,
        Map<Long, ProductMaterialModel> productMaterialMap,
        Map<String, String> metadata,
        Map<Long, ProductPriceModel> productPriceMap,
        ProductCurrencyModel currency
    ) {
        List<OrderProductResponse> productResponses = toOrderProductResponses(
            orderProducts,
            productMap,
            shopMap,
            mediaMap,
            productColorMap,
            productSizeMap,
            productMaterialMap,
            productPriceMap,
            currency
        );
        // Total money here uses currency.formatPrice rather than DecimalPrices with the format
        // string as in the list row. The metadata is copied into a TreeMap, so keys come out in
        // natural String order and later changes to the caller's map do not reach the response.
        // metadata must be non-null because the TreeMap copy constructor rejects null.
        BigDecimal totalAmountMoney = model.getTotalAmountMoney();
        return AdminOrderDetailsResponse.builder()
            .id(model.getId())
            .products(productResponses)
            .creatorUser(creatorUser)
            .creatorAdmin(creatorAdmin)
            .approverAdmin(approverAdmin)
            .invoiceImage(mediaMap.get(model.getInvoiceImageId()))
            .fromShoppingCartId(model.getFromShoppingCartId())
            .totalProducts(model.getTotalProducts())
            .totalProductAmount(model.getTotalProductAmount())
            .totalAmountMoney(totalAmountMoney)
            .formattedTotalAmountMoney(currency.formatPrice(totalAmountMoney))
            .currency(currency)
            .paymentServiceCode(model.getPaymentServiceCode())
            .metadata(new TreeMap<>(metadata))
            .status(model.getStatus())
            .approvedAt(model.getApprovedAt())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * Builds the product response for each order line in a single stream pass and keeps the input
     * order. It uses an inherited toResponse overload with the product's shop, icon, banner, price
     * and currency, then wraps that with the line's color, size and material through another
     * inherited overload. The result is a new list; orderProducts must be non-null.
     */
    private List<OrderProductResponse> toOrderProductResponses(
        List<OrderProductModel> orderProducts,
        Map<Long, ProductModel> productMap,
        Map<Long, ShopNameModel> shopMap,
        Map<Long, MediaNameModel> mediaMap,
        Map<Long, ProductColorModel> productColorMap,
        Map<Long, ProductSizeModel> productSizeMap,
        Map<Long, ProductMaterialModel> productMaterialMap,
        Map<Long, ProductPriceModel> productPriceMap,
        ProductCurrencyModel currency
    ) {
        // order products whose product is no longer known are skipped
        return orderProducts.stream()
            .filter(it -> productMap.containsKey(it.getProductId()))
            .map(it -> {
                // A product without an entry in productMap is filtered out before this point, so
                // the get below is non-null for any plain map. A missing price falls back to
                // ProductPriceModel.ZERO, so the product response always receives a price object.
                // Missing shop, media, color, size or material entries come through as null.
                long productId = it.getProductId();
                ProductModel product = productMap.get(productId);
                ProductPriceModel price = productPriceMap.getOrDefault(productId, ProductPriceModel.ZERO);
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
    }

    /**
     * One row per warehouse stock record. The remaining amount is copied as stored, with no
     * recalculation from sales.
     */
    public AdminShopWarehouseProductRemainingAmountResponse toShopWarehouseProductRemainingAmountResponse(
        ShopWarehouseProductModel model,
        ShopWarehouseModel warehouse
    ) {
        return AdminShopWarehouseProductRemainingAmountResponse.builder()
            .id(model.getId())
            .warehouse(warehouse)
            .remainingAmount(model.getRemainingAmount())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .build();
    }

    /**
     * The selected flag is decided by the caller, for example by checking this province against
     * the current province's nearby list. This method only copies it.
     */
    public AdminNearByProvinceResponse toNearByProvinceResponse(ProvinceModel model, boolean selected) {
        return AdminNearByProvinceResponse.builder()
            .id(model.getId())
            .displayName(model.getDisplayName())
            .selected(selected)
            .build();
    }

    /**
     * Agency row. Its address is built the same way as warehouse and recipient addresses, and only
     * createdAt is exposed as a timestamp.
     */
    public AdminShopAgencyResponse toShopAgencyResponse(
        ShopAgencyModel model,
        ShopNameModel shop,
        CountryModel country,
        ProvinceModel province,
        DistrictModel district,
        WardModel ward
    ) {
        return AdminShopAgencyResponse.builder()
            .id(model.getId())
            .shop(shop)
            .type(model.getType())
            .tier(model.getTier())
            .code(model.getCode())
            .displayName(model.getDisplayName())
            .address(
                Addresses.toFullAddress(
                    country,
                    province,
                    district,
                    ward,
                    model.getDetailedAddress()
                )
            )
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .build();
    }

    /**
     * Identity fields come from the user account; the commission percent and link time come from
     * the shop-customer link. This month's commission is computed by the caller and only its
     * formatted string is exposed, never the raw value.
     */
    public AdminSellerCustomerResponse toSellerCustomerResponse(
        UserModel model,
        ShopSellerCustomerModel customer,
        BigDecimal thisMonthCommissionAmount,
        ProductCurrencyModel currency
    ) {
        return AdminSellerCustomerResponse.builder()
            .id(model.getId())
            .username(model.getUsername())
            .displayName(model.getDisplayName())
            .email(model.getEmail())
            .phone(model.getPhone())
            .commissionPercent(customer.getCommissionPercent())
            .formattedThisMonthCommissionAmount(currency.formatPrice(thisMonthCommissionAmount))
            .linkedAt(customer.getLinkedAt())
            .build();
    }

    /**
     * Affiliate token list row. The commission amount is handed to the currency formatters as is,
     * even when null, whereas the details method below replaces null with zero first.
     */
    public AdminAffiliateTokenResponse toAffiliateTokenResponse(
        AffiliateTokenModel model,
        ShopNameModel shop,
        AdminNameModel creatorAdmin,
        UserNameModel creatorUser,
        VoucherNameModel voucher,
        UserNameModel affiliateUser,
        ProductCurrencyModel currency
    ) {
        BigDecimal commissionAmount = model.getCommissionAmount();
        return AdminAffiliateTokenResponse.builder()
            .id(model.getId())
            .affiliateToken(model.getAffiliateToken())
            .categoryName(model.getCategoryName())
            .shop(shop)
            .creatorAdmin(creatorAdmin)
            .creatorUser(creatorUser)
            .voucher(voucher)
            .limited(model.isLimited())
            .quantity(model.getQuantity())
            .quantityPerUser(model.getQuantityPerUser())
            .commissionPercent(model.getCommissionPercent())
            .commissionAmount(currency.formatPriceWithoutSeparator(commissionAmount))
            .formattedCommissionAmountIncludeIsoCode(currency.formatPriceIncludeIsoCode(commissionAmount))
            .affiliateUser(affiliateUser)
            .affiliateTokenType(model.getAffiliateTokenType())
            .notes(model.getNotes())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .validFrom(model.getValidFrom())
            .expiredAt(model.getExpiredAt())
            .build();
    }

    public AdminAffiliateTokenDetailsResponse toAffiliateTokenDetailsResponse(
        AffiliateTokenModel model,
        ShopNameModel shop,
        AdminNameModel creatorAdmin,
        UserNameModel creatorUser,
        VoucherNameModel voucher,
        UserNameModel affiliateUser,
        ProductCurrencyModel currency
    ) {
        // A null commission is replaced with zero, so both commission strings in the details view
        // are formatted from 0 rather than from null.
        BigDecimal commissionAmount = model.getCommissionAmount();
        if (commissionAmount == null) {
            commissionAmount = BigDecimal.ZERO;
        }
        return AdminAffiliateTokenDetailsResponse.builder()
            .id(model.getId())
            .affiliateToken(model.getAffiliateToken())
            .categoryName(model.getCategoryName())
            .shop(shop)
            .creatorAdmin(creatorAdmin)
            .creatorUser(creatorUser)
            .voucher(voucher)
            .limited(model.isLimited())
            .quantity(model.getQuantity())
            .quantityPerUser(model.getQuantityPerUser())
            .commissionPercent(model.getCommissionPercent())
            .commissionAmount(currency.formatPriceWithoutSeparator(commissionAmount))
            .formattedCommissionAmountIncludeIsoCode(
                currency.formatPriceIncludeIsoCode(commissionAmount)
            )
            .affiliateUser(affiliateUser)
            .affiliateTokenType(model.getAffiliateTokenType())
            .notes(model.getNotes())
            .status(model.getStatus())
            .createdAt(model.getCreatedAt())
            .updatedAt(model.getUpdatedAt())
            .validFrom(model.getValidFrom())
            .expiredAt(model.getExpiredAt())
            .build();
    }

    /**
     * Flattens a product into one export row with its prices, quantities, media, categories and
     * delivery attributes. price, categories, deliverableProduct and currency are all dereferenced
     * without null checks, so each must be non-null.
     */
    public AdminExportableProductResponse toExportableProductResponse(
        ProductModel model,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        List<MediaNameModel> mediaList,
        List<MediaNameModel> colorMediaList,
        String description,
        List<ProductCategoryModel> categories,
        ProductPriceModel price,
        DeliverableProductModel deliverableProduct,
        ProductCurrencyModel currency
    ) {
        // The group name is the display name of the first category in the list as given. An empty
        // list leaves it null, so reordering categories changes the exported group.
        String groupName = null;
        if (!categories.isEmpty()) {
            groupName = categories.get(0).getDisplayName();
        }
        // A null price becomes zero, so all three formatted price fields are always filled. The
        // original price has no such default: when it is null, its three formatted forms are null
        // too.
        BigDecimal priceValue = price.getPrice();
        if (priceValue == null) {
            priceValue = BigDecimal.ZERO;
        }
        BigDecimal originalPriceValue = price.getOriginalPrice();
        // Remaining quantity is amount minus sold amount, with null taken as zero and no lower
        // bound. Amount 100 with sold 30 gives 70; amount null with sold 5 gives -5.
        BigInteger quantity = model.getAmount();
        if (quantity == null) {
            quantity = BigInteger.ZERO;
        }
        BigInteger soldQuantity = model.getSoldAmount();
        if (soldQuantity == null) {
            soldQuantity = BigInteger.ZERO;
        }
        BigInteger remainingQuantity = quantity.subtract(soldQuantity);
        return AdminExportableProductResponse.builder()
            .productId(model.getId())
            .productType(model.getProductType())
            .productGroupName(groupName)
            .productName(model.getProductName())
            .productCode(model.getProductCode())
            .productSecondaryCode(model.getSecondaryCode())
            .icon(iconImage)
            .banner(bannerImage)
            .mediaList(mediaList)
            .colorMediaList(colorMediaList)
            .price(priceValue)
            .formattedPrice(currency.formatPrice(priceValue))
            .formattedPriceIncludeIsoCode(currency.formatPriceIncludeIsoCode(priceValue))
            .formattedPriceIncludeSymbol(currency.formatPriceIncludeSymbol(priceValue))
            .originalPrice(originalPriceValue)
            .formattedOriginalPrice(
                originalPriceValue != null ? currency.formatPrice(originalPriceValue) : null
            )
            .formattedOriginalPriceIncludeIsoCode(
                originalPriceValue != null ? currency.formatPriceIncludeIsoCode(originalPriceValue) : null
            )
            .formattedOriginalPriceIncludeSymbol(
                originalPriceValue != null ? currency.formatPriceIncludeSymbol(originalPriceValue) : null
            )
            .remainingQuantity(remainingQuantity)
            .soldQuantity(soldQuantity)
            .deliverableProduct(toExportableDeliverableProductResponse(deliverableProduct))
            .description(description)
            .categories(categories)
            .build();
    }

    /**
     * A null weight becomes zero before the kilogram conversion, so weightInKg is always computed
     * from a number. model itself must be non-null, and the exportable product method passes its
     * argument straight in.
     */
    public AdminExportableDeliverableProductResponse toExportableDeliverableProductResponse(
        DeliverableProductModel model
    ) {
        BigDecimal weightInGram = model.getWeightInGram();
        if (weightInGram == null) {
            weightInGram = BigDecimal.ZERO;
        }
        return AdminExportableDeliverableProductResponse.builder()
            .productId(model.getProductId())
            .weightInGram(weightInGram)
            .weightInKg(WeightConverters.weightInGramToKilogramDown(weightInGram))
            .widthInMillimeter(model.getWidthInMillimeter())
            .heightInMillimeter(model.getHeightInMillimeter())
            .lengthInMillimeter(model.getLengthInMillimeter())
            .small(model.isSmall())
            .fragile(model.isFragile())
            .luxury(model.isLuxury())
            .document(model.isDocument())
            .liquid(model.isLiquid())
            .agricultural(model.isAgricultural())
            .food(model.isFood())
            .driedFood(model.isDriedFood())
            .fullBox(model.isFullBox())
            .shortShelfLife(model.isShortShelfLife())
            .sharpEdges(model.isSharpEdges())
            .requiringProperOrientation(model.isRequiringProperOrientation())
            .deliveryRequired(model.isDeliveryRequired())
            .build();
    }
}
