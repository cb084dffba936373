/*
 * Converts incoming save models and plain arguments into persistence entities for shops, products,
 * prices, carts, orders, deliveries, payments, vouchers, affiliate tokens, taxes and address
 * units. Each toEntity or to...Entity method builds a fresh entity, and most delegate field
 * copying to a matching mergeToEntity overload, which is also the method used to apply an update
 * to an existing entity. Merge methods usually stamp updatedAt from the clock passed to the
 * superclass, and many creating methods then copy that value into createdAt, so the merge has to
 * run before that copy. Money values are turned into strings by DecimalPrices, mostly with
 * PRICE_FORMAT, before they are stored. Bulk methods near the end apply a percentage discount to
 * sets of price rows or cancel one.
 */
package org.mideto.ecommerce.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyStrings;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.Collection;

import org.mideto.ecommerce.entity.AdministrativeUnit;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;
import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.entity.AffiliateTokenTarget;
import org.mideto.ecommerce.entity.AffiliateTokenType;
import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.entity.BonusType;
import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.entity.DeliveryOrder;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ecommerce.entity.DeliveryOrderProduct;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.entity.ExchangeRate;
import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.entity.PaymentHistory;
import org.mideto.ecommerce.entity.PaymentServiceSetting;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductBook;
import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.entity.ProductCategoryI18n;
import org.mideto.ecommerce.entity.ProductCategoryParent;
import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.entity.ProductDescription;
import org.mideto.ecommerce.entity.ProductDescriptionI18n;
import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.entity.ProductPackageHistory;
import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.entity.ProductSizeColorPrice;
import org.mideto.ecommerce.entity.ProductSizeKey;
import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ecommerce.entity.ProductType;
import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.entity.ShippingFeePayer;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.entity.ShopAgencyMember;
import org.mideto.ecommerce.entity.ShopAgencyProduct;
import org.mideto.ecommerce.entity.ShopAgencyType;
import org.mideto.ecommerce.entity.ShopBankAccount;
import org.mideto.ecommerce.entity.ShopBranch;
import org.mideto.ecommerce.entity.ShopBranchDetails;
import org.mideto.ecommerce.entity.ShopDetails;
import org.mideto.ecommerce.entity.ShopProductColor;
import org.mideto.ecommerce.entity.ShopProductMaterial;
import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopTaxSetting;
import org.mideto.ecommerce.entity.ShopTaxStatus;
import org.mideto.ecommerce.entity.ShopWarehouse;
import org.mideto.ecommerce.entity.ShoppingCartProduct;
import org.mideto.ecommerce.entity.TaxPayer;
import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.entity.UpsellProductType;
import org.mideto.ecommerce.entity.UserBalance;
import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.model.SaveAdministrativeUnitModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenTargetModel;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.model.SaveCountryModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.model.SaveDeliveryServiceSettingModel;
import org.mideto.ecommerce.model.SaveDistrictModel;
import org.mideto.ecommerce.model.SaveInvoiceProductModel;
import org.mideto.ecommerce.model.SaveOrderModel;
import org.mideto.ecommerce.model.SaveOrderProductModel;
import org.mideto.ecommerce.model.SaveOrderRecipientModel;
import org.mideto.ecommerce.model.SavePaymentHistoryModel;
import org.mideto.ecommerce.model.SavePaymentServiceSettingModel;
import org.mideto.ecommerce.model.SaveProductBookModel;
import org.mideto.ecommerce.model.SaveProductCategoryI18nModel;
import org.mideto.ecommerce.model.SaveProductCategoryModel;
import org.mideto.ecommerce.model.SaveProductCategoryParentModel;
import org.mideto.ecommerce.model.SaveProductColorModel;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ecommerce.model.SaveProductDescriptionModel;
import org.mideto.ecommerce.model.SaveProductMaterialModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.model.SaveProductPriceModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceModel;
import org.mideto.ecommerce.model.SaveProductSizeModel;
import org.mideto.ecommerce.model.SaveProvinceModel;
import org.mideto.ecommerce.model.SaveShopAgencyMemberModel;
import org.mideto.ecommerce.model.SaveShopAgencyModel;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.SaveShopBranchDetailsModel;
import org.mideto.ecommerce.model.SaveShopBranchModel;
import org.mideto.ecommerce.model.SaveShopDetailsModel;
import org.mideto.ecommerce.model.SaveShopModel;
import org.mideto.ecommerce.model.SaveShopProductColorModel;
import org.mideto.ecommerce.model.SaveShopProductMaterialModel;
import org.mideto.ecommerce.model.SaveShopSellerCustomerModel;
import org.mideto.ecommerce.model.SaveShopSellerModel;
import org.mideto.ecommerce.model.SaveShopTaxSettingModel;
import org.mideto.ecommerce.model.SaveShopWarehouseModel;
import org.mideto.ecommerce.model.SaveShoppingCartProductModel;
import org.mideto.ecommerce.model.SaveUpsellProductModel;
import org.mideto.ecommerce.model.SaveUserBalanceModel;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.model.SaveVoucherTargetModel;
import org.mideto.ecommerce.model.SaveWardModel;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ezyplatform.constant.CommonContentType;
import org.mideto.ezyplatform.converter.DefaultModelToEntityConverter;
import org.mideto.ezyplatform.time.ClockProxy;
import org.mideto.ezyplatform.util.StringConverters;
import org.mideto.ezyplatform.util.Strings;

/**
 * Stateless apart from what the superclass holds, so one instance can serve every conversion; all
 * time values come from the inherited clock, which keeps timestamps consistent with whatever clock
 * the caller supplied.
 */
public class EcommerceModelToEntityConverter extends DefaultModelToEntityConverter {

    // decimal format used for every stored price value
    private static final String PRICE_FORMAT =
        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000";

    /**
     * Both dependencies go straight to DefaultModelToEntityConverter; the clock stored there is
     * the source of every nowDateTime and toLocalDateTime call in this class.
     */
    public EcommerceModelToEntityConverter(ClockProxy clock, ObjectMapper objectMapper) {
        super(clock, objectMapper);
    }

    /**
     * The merge fills every shop field and stamps updatedAt, and createdAt is then copied from it
     * so a new shop starts with both timestamps equal; setting createdAt before the merge would
     * copy a value the merge has not written yet.
     */
    public Shop toEntity(SaveShopModel model) {
        Shop entity = new Shop();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Same create pattern as the shop: the merge writes the fields and updatedAt, then createdAt
     * takes that exact instant.
     */
    public ShopBankAccount toEntity(SaveShopBankAccountModel model) {
        ShopBankAccount entity = new ShopBankAccount();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Creation reuses the branch merge, so any field added to the merge is also applied when a
     * branch is first built.
     */
    public ShopBranch toEntity(SaveShopBranchModel model) {
        ShopBranch entity = new ShopBranch();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Builds a product through the shared merge, then fills in defaults that only make sense for a
     * new row.
     */
    public Product toEntity(SaveProductModel model) {
        Product entity = new Product();
        mergeToEntity(model, entity);
        // The merge copies soldAmount only when the model carries one, so a new product whose
        // model leaves it null would otherwise keep no sold count; it starts at zero here instead,
        // while updates through the merge keep the stored count.
        if (entity.getSoldAmount() == null) {
            entity.setSoldAmount(BigInteger.ZERO);
        }
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The only creating method here that accepts a null model; it answers null instead of building
     * an empty currency, so callers must check the result.
     */
    public ProductCurrency toEntity(SaveProductCurrencyModel model) {
        if (model == null) {
            return null;
        }
        ProductCurrency entity = new ProductCurrency();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Defaults for the description content type and category type are applied inside the merge, so
     * they hold for both creation and update.
     */
    public ProductCategory toEntity(SaveProductCategoryModel model) {
        ProductCategory entity = new ProductCategory();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The price, originalPrice and discount fields are derived in the merge; here only createdAt
     * is added, copied from the merge's updatedAt.
     */
    public ProductPrice toEntity(SaveProductPriceModel model) {
        ProductPrice entity = new ProductPrice();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Shares the derivation rules of the plain product price, keyed additionally by size, color
     * and material.
     */
    public ProductSizeColorPrice toEntity(SaveProductSizeColorPriceModel model) {
        ProductSizeColorPrice entity = new ProductSizeColorPrice();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The merge writes the amount and updatedAt through the amount-only overload, which lets
     * quantity changes on an existing cart line reuse the same timestamp logic.
     */
    public ShoppingCartProduct toEntity(SaveShoppingCartProductModel model) {
        ShoppingCartProduct entity = new ShoppingCartProduct();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Fields are copied one by one instead of through a merge overload, so an order's totals and
     * codes are set only at creation; later changes go through mergeStatusToOrderEntity or
     * mergeToApprovedOrderEntity.
     */
    public Order toEntity(SaveOrderModel model) {
        Order entity = new Order();
        entity.setCode(model.getCode());
        entity.setCreatorUserId(model.getCreatorUserId());
        entity.setCreatorAdminId(model.getCreatorAdminId());
        entity.setFromShoppingCartId(model.getFromShoppingCartId());
        entity.setCurrencyId(model.getCurrencyId());
        entity.setTotalProducts(model.getTotalProducts());
        entity.setTotalProductAmount(model.getTotalProductAmount());
        // The total, tax and tip amounts are stored as formatted strings, while totalProductAmount
        // and the two percentages are copied unchanged.
        entity.setTotalAmountMoney(
            DecimalPrices.formatPrice(model.getTotalAmountMoney(), PRICE_FORMAT)
        );
        entity.setTaxPercent(model.getTaxPercent());
        entity.setTax(DecimalPrices.formatPrice(model.getTax(), PRICE_FORMAT));
        entity.setTipPercent(model.getTipPercent());
        entity.setTip(DecimalPrices.formatPrice(model.getTip(), PRICE_FORMAT));
        // A null, empty or whitespace-only payment code is stored as UNKNOWN, so the column always
        // holds a non-blank value; for example "  " becomes UNKNOWN while "COD" is kept.
        String paymentServiceCode = model.getPaymentServiceCode();
        if (EzyStrings.isBlank(paymentServiceCode)) {
            paymentServiceCode = "UNKNOWN";
        }
        entity.setPaymentServiceCode(paymentServiceCode);
        // Writes the status and stamps updatedAt, which the next line copies into createdAt; the
        // two lines must stay in this order.
        mergeStatusToOrderEntity(model.getStatus(), entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The order id is a parameter rather than a model field because the order row is saved first
     * and its generated id passed in; no timestamps are written for order lines.
     */
    public OrderProduct toEntity(long orderId, SaveOrderProductModel model) {
        OrderProduct entity = new OrderProduct();
        entity.setOrderId(orderId);
        entity.setProductId(model.getProductId());
        entity.setProductColorId(model.getProductColorId());
        entity.setProductSizeId(model.getProductSizeId());
        entity.setAmount(model.getAmount());
        // Uses formatEntityPrice instead of formatPrice with PRICE_FORMAT, so the stored text form
        // of a line price comes from that helper's own format.
        entity.setPrice(DecimalPrices.formatEntityPrice(model.getPrice()));
        // A null discount leaves the entity's discountAmount untouched instead of formatting a
        // zero, so a missing discount and an explicit one stay distinguishable.
        BigDecimal discountAmount = model.getDiscountAmount();
        if (discountAmount != null) {
            entity.setDiscountAmount(DecimalPrices.formatEntityPrice(discountAmount));
        }
        entity.setDiscountPercent(model.getDiscountPercent());
        entity.setTaxPercent(model.getTaxPercent());
        return entity;
    }

    /**
     * Copies the delivery contact, address and notification choices straight from the model;
     * recipients get updatedAt from the status merge but no createdAt here.
     */
    public OrderRecipient toEntity(SaveOrderRecipientModel model) {
        OrderRecipient entity = new OrderRecipient();
        entity.setOrderId(model.getOrderId());
        entity.setType(model.getType());
        entity.setFreeShipping(model.isFreeShipping());
        entity.setShippingType(model.getShippingType());
        entity.setCustomerCode(model.getCustomerCode());
        entity.setFullName(model.getFullName());
        entity.setFirstName(model.getFirstName());
        entity.setLastName(model.getLastName());
        entity.setPhoneNumber(model.getPhoneNumber());
        entity.setEmail(model.getEmail());
        entity.setDeliveryOption(model.getDeliveryOption());
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setDistrictId(model.getDistrictId());
        entity.setWardId(model.getWardId());
        entity.setCityName(model.getCityName());
        entity.setPostalCode(model.getPostalCode());
        entity.setDetailedAddress(model.getDetailedAddress());
        entity.setSendOrderUpdates(model.isSendOrderUpdates());
        entity.setSendLiveTracking(model.isSendLiveTracking());
        entity.setSaveDeliveryInformation(model.isSaveDeliveryInformation());
        entity.setSendNews(model.isSendNews());
        entity.setSendOffers(model.isSendOffers());
        entity.setNotes(model.getNotes());
        // The delivery fee is normalised to the stored price format like the order totals.
        entity.setDeliveryFee(DecimalPrices.formatPrice(model.getDeliveryFee(), PRICE_FORMAT));
        entity.setReceiveAtShopBranchId(model.getReceiveAtShopBranchId());
        // Resolves to the OrderRecipientStatus overload, which sets the status and updatedAt
        // together.
        mergeToEntity(model.getStatus(), entity);
        return entity;
    }

    /**
     * The bank merge finishes by calling the status-only overload, which is what stamps updatedAt
     * before createdAt copies it.
     */
    public Bank toEntity(SaveBankModel model) {
        Bank entity = new Bank();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Creation reuses the setting merge, whose last step sets status and updatedAt through the
     * status overload.
     */
    public PaymentServiceSetting toEntity(SavePaymentServiceSettingModel model) {
        PaymentServiceSetting entity = new PaymentServiceSetting();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Payment history rows are written once and never merged, so only createdAt is set, taken from
     * a single clock read.
     */
    public PaymentHistory toEntity(SavePaymentHistoryModel model) {
        String userType = model.getUserType();
        LocalDateTime now = clock.nowDateTime();
        PaymentHistory entity = new PaymentHistory();
        // A blank user type falls back to ezy_users, the same default the balance conversion uses,
        // so both tables agree for callers that omit it.
        entity.setUserType(EzyStrings.isBlank(userType) ? "ezy_users" : userType);
        entity.setUserId(model.getUserId());
        entity.setCurrencyId(model.getCurrencyId());
        entity.setPayAmount(DecimalPrices.formatPrice(model.getPayAmount(), PRICE_FORMAT));
        entity.setRemainingBalance(DecimalPrices.formatPrice(model.getRemainingBalance(), PRICE_FORMAT));
        entity.setNotes(model.getNotes());
        entity.setCreatedAt(now);
        return entity;
    }

    /**
     * One clock read feeds both createdAt and updatedAt so a new balance starts with equal
     * timestamps.
     */
    public UserBalance toEntity(SaveUserBalanceModel model) {
        String userType = model.getUserType();
        LocalDateTime now = clock.nowDateTime();
        UserBalance entity = new UserBalance();
        entity.setUserType(EzyStrings.isBlank(userType) ? "ezy_users" : userType);
        // The balance is stored as a formatted string, like every other amount written with
        // PRICE_FORMAT.
        entity.setBalance(DecimalPrices.formatPrice(model.getBalance(), PRICE_FORMAT));
        entity.setUserId(model.getUserId());
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        entity.setCurrencyId(model.getCurrencyId());
        return entity;
    }

    /**
     * The country merge stamps no timestamps, so this method, unlike most creators, sets neither
     * createdAt nor updatedAt.
     */
    public Country toEntity(SaveCountryModel model) {
        Country entity = new Country();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * Province conversion adds nothing beyond the merge, which derives the lower-cased name and
     * the default status.
     */
    public Province toEntity(SaveProvinceModel model) {
        Province entity = new Province();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * The resulting district always carries a status, ACTIVATED when the model gives none.
     */
    public District toEntity(SaveDistrictModel model) {
        District entity = new District();
        mergeToEntity(model, entity);
        AdministrativeUnitStatus status = model.getStatus();
        if (status == null) {
            status = AdministrativeUnitStatus.ACTIVATED;
        }
        entity.setStatus(status);
        return entity;
    }

    /**
     * Ward creation relies entirely on the merge for the name, status default and parent ids.
     */
    public Ward toEntity(SaveWardModel model) {
        Ward entity = new Ward();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * A plain field copy with no merge counterpart and no timestamps; updating shop details means
     * building a new entity with this method.
     */
    public ShopDetails toEntity(SaveShopDetailsModel model) {
        ShopDetails entity = new ShopDetails();
        entity.setShopId(model.getShopId());
        entity.setCompanyName(model.getCompanyName());
        entity.setCompanyEmail(model.getCompanyEmail());
        entity.setCompanyPhoneNumber(model.getCompanyPhoneNumber());
        entity.setCompanyAddress(model.getCompanyAddress());
        entity.setCompanyLegalRepresentative(model.getCompanyLegalRepresentative());
        entity.setCompanyTaxCode(model.getCompanyTaxCode());
        entity.setCompanyLicensedDate(model.getCompanyLicensedDate());
        entity.setCompanyTaxSubmissionLocation(model.getCompanyTaxSubmissionLocation());
        return entity;
    }

    /**
     * Like the shop details, branch details are copied field by field with no timestamps; working
     * days and times are passed through unchanged.
     */
    public ShopBranchDetails toEntity(SaveShopBranchDetailsModel model) {
        ShopBranchDetails entity = new ShopBranchDetails();
        entity.setShopBranchId(model.getShopBranchId());
        entity.setManagerAdminId(model.getManagerAdminId());
        entity.setManagerUserId(model.getManagerUserId());
        entity.setEmail(model.getEmail());
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setDistrictId(model.getDistrictId());
        entity.setWardId(model.getWardId());
        entity.setWarehouseId(model.getWarehouseId());
        entity.setAllowUserReceivedStock(model.isAllowUserReceivedStock());
        entity.setWeeklyWorkingDayFrom(model.getWeeklyWorkingDayFrom());
        entity.setWeeklyWorkingDayTo(model.getWeeklyWorkingDayTo());
        entity.setDailyWorkingTimeFrom(model.getDailyWorkingTimeFrom());
        entity.setDailyWorkingTimeTo(model.getDailyWorkingTimeTo());
        return entity;
    }

    /**
     * Standard create pattern: the warehouse merge stamps updatedAt, which then becomes createdAt.
     */
    public ShopWarehouse toEntity(SaveShopWarehouseModel model) {
        ShopWarehouse entity = new ShopWarehouse();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The agency merge supplies the AGENCY type default when the model has none.
     */
    public ShopAgency toEntity(SaveShopAgencyModel model) {
        ShopAgency entity = new ShopAgency();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Copies dimensions and every handling flag from the model one to one; there is no merge
     * counterpart, so updates build a fresh entity.
     */
    public DeliverableProduct toEntity(SaveDeliverableProductModel model) {
        DeliverableProduct entity = new DeliverableProduct();
        entity.setProductId(model.getProductId());
        entity.setWeightInGram(model.getWeightInGram());
        entity.setWidthInMillimeter(model.getWidthInMillimeter());
        entity.setHeightInMillimeter(model.getHeightInMillimeter());
        entity.setLengthInMillimeter(model.getLengthInMillimeter());
        entity.setSmall(model.isSmall());
        entity.setFragile(model.isFragile());
        entity.setLuxury(model.isLuxury());
        entity.setDocument(model.isDocument());
        entity.setLiquid(model.isLiquid());
        entity.setAgricultural(model.isAgricultural());
        entity.setFood(model.isFood());
        entity.setDriedFood(model.isDriedFood());
        entity.setFullBox(model.isFullBox());
        entity.setShortShelfLife(model.isShortShelfLife());
        entity.setSharpEdges(model.isSharpEdges());
        entity.setRequiringProperOrientation(model.isRequiringProperOrientation());
        entity.setDeliveryRequired(model.isDeliveryRequired());
        return entity;
    }

    /**
     * Each free-text invoice field is passed through trimOrNull, so surrounding whitespace is
     * removed before storage, while the product id and tax percent are copied as is.
     */
    public InvoiceProduct toEntity(SaveInvoiceProductModel model) {
        InvoiceProduct entity = new InvoiceProduct();
        entity.setProductId(model.getProductId());
        entity.setItemGroup(StringConverters.trimOrNull(model.getItemGroup()));
        entity.setItemType(StringConverters.trimOrNull(model.getItemType()));
        entity.setItemNature(StringConverters.trimOrNull(model.getItemNature()));
        entity.setUnit(StringConverters.trimOrNull(model.getUnit()));
        entity.setTaxPercent(model.getTaxPercent());
        entity.setTaxOnPriceType(StringConverters.trimOrNull(model.getTaxOnPriceType()));
        return entity;
    }

    public DeliveryServiceSetting toEntity(SaveDeliveryServiceSettingModel model) {
        DeliveryServiceSetting entity = new DeliveryServiceSetting();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Creator ids are set only here and not in the voucher merge, so updating a voucher can never
     * change who created it.
     */
    public Voucher toEntity(SaveVoucherModel model) {
        Voucher entity = new Voucher();
        entity.setCreatorAdminId(model.getCreatorAdminId());
        entity.setCreatorUserId(model.getCreatorUserId());
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Target rows carry no timestamps; the merge only links a voucher to a product, user or
     * category.
     */
    public VoucherTarget toEntity(SaveVoucherTargetModel model) {
        VoucherTarget entity = new VoucherTarget();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * A link row between a category and its parent with a display order, copied without
     * timestamps.
     */
    public ProductCategoryParent toEntity(SaveProductCategoryParentModel model) {
        ProductCategoryParent entity = new ProductCategoryParent();
        entity.setCategoryId(model.getCategoryId());
        entity.setParentId(model.getParentId());
        entity.setDisplayOrder(model.getDisplayOrder());
        return entity;
    }

    /**
     * soldAmount is set to zero before the merge, and the color merge never touches soldAmount, so
     * a new color always starts with nothing sold.
     */
    public ProductColor toEntity(SaveProductColorModel model) {
        ProductColor entity = new ProductColor();
        entity.setSoldAmount(BigInteger.ZERO);
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * Same as colors: sold count zeroed first, then the merge fills name, icon, stock amount and
     * the limited flag.
     */
    public ProductMaterial toEntity(SaveProductMaterialModel model) {
        ProductMaterial entity = new ProductMaterial();
        entity.setSoldAmount(BigInteger.ZERO);
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * releasedAt arrives as a timestamp in the model and is converted to a LocalDateTime through
     * the clock, keeping the conversion consistent with other converted dates here.
     */
    public ProductBook toEntity(SaveProductBookModel model) {
        ProductBook entity = new ProductBook();
        entity.setProductId(model.getProductId());
        entity.setAuthor(model.getAuthor());
        entity.setAuthorUserId(model.getAuthorUserId());
        entity.setAuthorUrl(model.getAuthorUrl());
        entity.setBookType(model.getBookType());
        entity.setPages(model.getPages());
        entity.setCoverType(model.getCoverType());
        entity.setAffiliate(model.getAffiliate());
        entity.setPreviewLink(model.getPreviewLink());
        entity.setDistributionCompany(model.getDistributionCompany());
        entity.setPublisher(model.getPublisher());
        // Converted through the same clock helper used for voucher and affiliate validity dates.
        entity.setReleasedAt(clock.toLocalDateTime(model.getReleasedAt()));
        return entity;
    }

    /**
     * shopId and userId are set only on creation; the seller merge changes just the commission and
     * updatedAt, so an existing seller cannot be moved to another shop or user through it.
     */
    public ShopSeller toEntity(SaveShopSellerModel model) {
        ShopSeller entity = new ShopSeller();
        entity.setShopId(model.getShopId());
        entity.setUserId(model.getUserId());
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The shop, seller and customer ids identify the link and are written only here; the merge
     * then sets the commission, linkedAt and updatedAt.
     */
    public ShopSellerCustomer toEntity(SaveShopSellerCustomerModel model) {
        ShopSellerCustomer entity = new ShopSellerCustomer();
        entity.setShopId(model.getShopId());
        entity.setSellerId(model.getSellerId());
        entity.setCustomerId(model.getCustomerId());
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Creation delegates to the size merge, which copies stock amounts, dimensions and the limited
     * flag with no timestamps.
     */
    public ProductSize toEntity(SaveProductSizeModel model) {
        ProductSize entity = new ProductSize();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * A shop-level color entry, not tied to a product, copied without timestamps.
     */
    public ShopProductColor toEntity(SaveShopProductColorModel model) {
        ShopProductColor entity = new ShopProductColor();
        entity.setShopId(model.getShopId());
        entity.setColorName(model.getColorName());
        entity.setColorDisplayName(model.getColorDisplayName());
        entity.setColorCode(model.getColorCode());
        return entity;
    }

    /**
     * Shop-level material entry, mirroring the shop color conversion.
     */
    public ShopProductMaterial toEntity(SaveShopProductMaterialModel model) {
        ShopProductMaterial entity = new ShopProductMaterial();
        entity.setShopId(model.getShopId());
        entity.setMaterialName(model.getMaterialName());
        entity.setMaterialDisplayName(model.getMaterialDisplayName());
        return entity;
    }

    /**
     * One translation row per category and language, copied directly.
     */
    public ProductCategoryI18n toEntity(SaveProductCategoryI18nModel model) {
        ProductCategoryI18n entity = new ProductCategoryI18n();
        entity.setCategoryId(model.getCategoryId());
        entity.setLanguage(model.getLanguage());
        entity.setDisplayName(model.getDisplayName());
        entity.setDescription(model.getDescription());
        return entity;
    }

    /**
     * addedAt is always the current clock time rather than a model value, so membership time
     * reflects when the conversion ran.
     */
    public ShopAgencyMember toEntity(SaveShopAgencyMemberModel model) {
        ShopAgencyMember entity = new ShopAgencyMember();
        entity.setAgencyId(model.getAgencyId());
        entity.setMemberId(model.getMemberId());
        entity.setMemberType(model.getMemberType());
        entity.setAddedByAdminId(model.getAddedByAdminId());
        entity.setAddedByUserId(model.getAddedByUserId());
        entity.setAddedAt(clock.nowDateTime());
        return entity;
    }

    /**
     * Creator ids come from the parameters instead of the model, and the merge does not write
     * them, so they are fixed at creation.
     */
    public AffiliateToken toEntity(
        long creatorAdminId,
        long creatorUserId,
        SaveAffiliateTokenModel model
    ) {
        AffiliateToken entity = new AffiliateToken();
        entity.setCreatorAdminId(creatorAdminId);
        entity.setCreatorUserId(creatorUserId);
        mergeToEntity(model, entity);
        // Copies the updatedAt the merge just stamped, giving the token equal created and updated
        // times.
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Affiliate target rows mirror voucher targets and carry no timestamps.
     */
    public AffiliateTokenTarget toEntity(SaveAffiliateTokenTargetModel model) {
        AffiliateTokenTarget entity = new AffiliateTokenTarget();
        mergeToEntity(model, entity);
        return entity;
    }

    /**
     * The shop, country, currency, category and product ids and the creator ids form the setting's
     * scope and are written only here; the merge touches only tax percent, payer, notes, status
     * and updatedAt.
     */
    public ShopTaxSetting toEntity(
        long byAdminId,
        long byUserId,
        SaveShopTaxSettingModel model
    ) {
        ShopTaxSetting entity = new ShopTaxSetting();
        entity.setShopId(model.getShopId());
        entity.setCountryId(model.getCountryId());
        entity.setCurrencyId(model.getCurrencyId());
        entity.setProductCategoryId(model.getProductCategoryId());
        entity.setCreatorAdminId(byAdminId);
        entity.setCreatorUserId(byUserId);
        entity.setProductId(model.getProductId());
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * The administrative unit merge applies the ACTIVATED default and stamps updatedAt before
     * createdAt copies it.
     */
    public AdministrativeUnit toEntity(SaveAdministrativeUnitModel model) {
        AdministrativeUnit entity = new AdministrativeUnit();
        mergeToEntity(model, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Discount values are copied as given, unlike prices elsewhere, which are normalised through
     * DecimalPrices.
     */
    public UpsellProduct toEntity(SaveUpsellProductModel model) {
        UpsellProduct entity = new UpsellProduct();
        entity.setMainProductId(model.getMainProductId());
        entity.setUpsellProductId(model.getUpsellProductId());
        entity.setDiscountAmount(model.getDiscountAmount());
        entity.setDiscountPercent(model.getDiscountPercent());
        // The default applies only to null; an empty string from the model is stored as is, unlike
        // the blank checks used for order and product types.
        String upsellProductType = model.getUpsellProductType();
        if (upsellProductType == null) {
            upsellProductType = UpsellProductType.NORMAL.toString();
        }
        entity.setUpsellProductType(upsellProductType);
        // Same null-only default: without a bonus type the row records BonusType.NOTHING.
        String bonusType = model.getBonusType();
        if (bonusType == null) {
            bonusType = BonusType.NOTHING.toString();
        }
        entity.setBonusType(bonusType);
        entity.setBonusItemType(model.getBonusItemType());
        entity.setBonusItemId(model.getBonusItemId());
        entity.setBonusItemQuantity(model.getBonusItemQuantity());
        entity.setBonusItemColorId(model.getBonusItemColorId());
        entity.setBonusItemSizeId(model.getBonusItemSizeId());
        entity.setDisplayOrder(model.getDisplayOrder());
        return entity;
    }

    /**
     * The rate merge formats the value and stamps updatedAt first, then the currency pair and shop
     * are set and createdAt copies updatedAt.
     */
    public ExchangeRate toExchangeRateEntity(
        long shopId,
        long fromCurrencyId,
        long toCurrencyId,
        BigDecimal value
    ) {
        ExchangeRate entity = new ExchangeRate();
        mergeToExchangeRateEntity(value, entity);
        entity.setShopId(shopId);
        entity.setFromCurrencyId(fromCurrencyId);
        entity.setToCurrencyId(toCurrencyId);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Status goes through the delivery order status merge, so creating a delivery order already in
     * the DELIVERED state also records deliveredAt.
     */
    public DeliveryOrder toDeliveryOrderEntity(
        long orderId,
        long fromWarehouseId,
        String deliveryServiceCode,
        String type,
        BigDecimal codAmount,
        ShippingFeePayer shippingFeePayer,
        String status
    ) {
        DeliveryOrder entity = new DeliveryOrder();
        entity.setOrderId(orderId);
        entity.setFromWarehouseId(fromWarehouseId);
        entity.setDeliveryServiceCode(deliveryServiceCode);
        entity.setType(type);
        // The cash-on-delivery amount is stored in the shared price format.
        entity.setCodAmount(DecimalPrices.formatPrice(codAmount, PRICE_FORMAT));
        entity.setShippingFeePayer(shippingFeePayer);
        mergeToEntity(status, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * A bare link between a delivery order and one order line, with no timestamps.
     */
    public DeliveryOrderProduct toDeliveryOrderProductEntity(
        long deliveryOrderId,
        long orderProductId
    ) {
        DeliveryOrderProduct entity = new DeliveryOrderProduct();
        entity.setDeliveryOrderId(deliveryOrderId);
        entity.setOrderProductId(orderProductId);
        return entity;
    }

    /**
     * Convenience overload that records 0 as the warehouse id when the event is not tied to a
     * warehouse.
     */
    public DeliveryOrderHistory toDeliveryOrderHistoryEntity(
        long deliveryOrderId,
        String notes,
        String status
    ) {
        return toDeliveryOrderHistoryEntity(
            deliveryOrderId,
            0,
            notes,
            status
        );
    }

    /**
     * History rows are append-only, so only createdAt is set, from the clock at conversion time.
     */
    public DeliveryOrderHistory toDeliveryOrderHistoryEntity(
        long deliveryOrderId,
        long warehouseId,
        String notes,
        String status
    ) {
        DeliveryOrderHistory entity = new DeliveryOrderHistory();
        entity.setDeliveryOrderId(deliveryOrderId);
        entity.setWarehouseId(warehouseId);
        entity.setNotes(notes);
        entity.setStatus(status);
        entity.setCreatedAt(clock.nowDateTime());
        return entity;
    }

    /**
     * The description merge picks the content type and stamps updatedAt through its helper, then
     * createdAt copies that instant.
     */
    public ProductDescription toProductDescriptionEntity(
        long productId,
        String description
    ) {
        ProductDescription entity = new ProductDescription();
        entity.setProductId(productId);
        mergeToEntity(description, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Per-language product name and description, copied without timestamps.
     */
    public ProductDescriptionI18n toProductDescriptionI18nEntity(
        SaveProductDescriptionModel model
    ) {
        ProductDescriptionI18n entity = new ProductDescriptionI18n();
        entity.setProductId(model.getProductId());
        entity.setLanguage(model.getLanguage());
        entity.setProductName(model.getProductName());
        entity.setDescription(model.getDescription());
        return entity;
    }

    /**
     * The tag merge writes the name and updatedAt; createdAt then copies it.
     */
    public ProductTag toProductTagEntity(String name) {
        ProductTag entity = new ProductTag();
        mergeToProductTagEntity(name, entity);
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    /**
     * Packages are created directly rather than through a merge, with one clock read shared by
     * createdAt and updatedAt.
     */
    public ProductPackage toProductPackageEntity(
        long creatorAdminId,
        long creatorUserId,
        long warehouseId,
        long numberOfProducts,
        BigDecimal weightInGram,
        String status
    ) {
        ProductPackage entity = new ProductPackage();
        entity.setCreatorAdminId(creatorAdminId);
        entity.setCreatorUserId(creatorUserId);
        entity.setCurrentWarehouseId(warehouseId);
        entity.setNumberOfProducts(numberOfProducts);
        entity.setWeightInGram(weightInGram);
        // Every package built here is flagged as requiring delivery, regardless of the arguments.
        entity.setDeliveryRequired(true);
        entity.setStatus(status);
        LocalDateTime now = clock.nowDateTime();
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }

    /**
     * Overload for package events not tied to a warehouse, recorded with warehouse id 0.
     */
    public ProductPackageHistory toProductPackageHistoryEntity(
        long packageId,
        String notes,
        String status
    ) {
        return toProductPackageHistoryEntity(
            packageId,
            0,
            notes,
            status
        );
    }

    /**
     * Append-only package history: createdAt is the only timestamp.
     */
    public ProductPackageHistory toProductPackageHistoryEntity(
        long packageId,
        long warehouseId,
        String notes,
        String status
    ) {
        ProductPackageHistory entity = new ProductPackageHistory();
        entity.setPackageId(packageId);
        entity.setWarehouseId(warehouseId);
        entity.setNotes(notes);
        entity.setStatus(status);
        entity.setCreatedAt(clock.nowDateTime());
        return entity;
    }

    /**
     * Used for both creation and update; the model's name and status must be non-null, since the
     * name is lower-cased and the status converted with toString.
     */
    public void mergeToEntity(SaveShopModel model, Shop entity) {
        // name keeps a lower-cased copy for case-insensitive lookups while displayName keeps the
        // original casing, for example "My Shop" stored as "my shop" and "My Shop".
        entity.setName(model.getName().toLowerCase());
        entity.setDisplayName(model.getName());
        entity.setHeadquartersId(model.getHeadquartersId());
        entity.setOwnerId(model.getOwnerId());
        // Each image falls back to the other when its id is not positive: with icon 0 and banner 7
        // both become 7, with icon 3 and banner 0 both become 3, and with both 0 both stay 0.
        long iconImageId = model.getIconImageId();
        long bannerImageId = model.getBannerImageId();
        entity.setIconImageId(iconImageId > 0 ? iconImageId : bannerImageId);
        entity.setBannerImageId(bannerImageId > 0 ? bannerImageId : iconImageId);
        entity.setStatus(model.getStatus().toString());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Overwrites every bank account field from the model and refreshes updatedAt; a null field in
     * the model clears the stored value.
     */
    public void mergeToEntity(SaveShopBankAccountModel model, ShopBankAccount entity) {
        entity.setShopId(model.getShopId());
        entity.setBankId(model.getBankId());
        entity.setBankBranchOfAccount(model.getBankBranchOfAccount());
        entity.setAccountNumber(model.getAccountNumber());
        entity.setAccountOwnerName(model.getAccountOwnerName());
        entity.setAccountQrCodeImageId(model.getAccountQrCodeImageId());
        entity.setDisplayOrder(model.getDisplayOrder());
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Full overwrite of the branch fields, ending with the updatedAt stamp that creation copies to
     * createdAt.
     */
    public void mergeToEntity(SaveShopBranchModel model, ShopBranch entity) {
        entity.setShopId(model.getShopId());
        entity.setAreaName(model.getAreaName());
        entity.setCityName(model.getCityName());
        entity.setBranchName(model.getBranchName());
        entity.setBranchAddress(model.getBranchAddress());
        entity.setMapLocation(model.getMapLocation());
        entity.setPhoneNumber(model.getPhoneNumber());
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Copies product fields, then hands status to the status overload, which is the step that
     * stamps updatedAt.
     */
    public void mergeToEntity(SaveProductModel model, Product entity) {
        entity.setProductName(model.getProductName());
        entity.setProductCode(model.getProductCode());
        entity.setSecondaryCode(model.getSecondaryCode());
        entity.setIconImageId(model.getIconImageId());
        entity.setBannerImageId(model.getBannerImageId());
        entity.setShopId(model.getShopId());
        entity.setDisplayOrder(model.getDisplayOrder());
        entity.setAmount(model.getAmount());
        // Only a non-null sold amount overwrites the stored one, so an update model without it
        // keeps the existing count.
        BigInteger soldAmount = model.getSoldAmount();
        if (soldAmount != null) {
            entity.setSoldAmount(soldAmount);
        }
        // A blank product type falls back to SINGLE, so the column is never stored empty through
        // this path.
        String productType = model.getProductType();
        if (EzyStrings.isBlank(productType)) {
            productType = ProductType.SINGLE.toString();
        }
        entity.setProductType(productType);
        entity.setParentId(model.getParentId());
        mergeToEntity(model.getStatus(), entity);
    }

    /**
     * Status-only update used by the full merge and usable alone; it always refreshes updatedAt
     * with the status.
     */
    public void mergeToEntity(String status, Product entity) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Model getters carry a currency prefix while entity setters do not; decimal length is taken
     * from getCurrencyDecimal.
     */
    public void mergeToEntity(SaveProductCurrencyModel model, ProductCurrency entity) {
        entity.setIsoCode(model.getCurrencyIsoCode());
        entity.setSymbol(model.getCurrencySymbol());
        entity.setSymbolPosition(model.getCurrencySymbolPosition());
        entity.setDisplayName(model.getCurrencyDisplayName());
        entity.setFormat(model.getCurrencyFormat());
        entity.setDecimalLength(model.getCurrencyDecimal());
        entity.setStatus(model.getCurrencyStatus());
        LocalDateTime now = clock.nowDateTime();
        entity.setUpdatedAt(now);
    }

    /**
     * Full overwrite of category fields with two different default rules below.
     */
    public void mergeToEntity(SaveProductCategoryModel model, ProductCategory entity) {
        entity.setShopId(model.getShopId());
        entity.setName(model.getName());
        entity.setDisplayName(model.getDisplayName());
        entity.setDescription(model.getDescription());
        // Only null triggers the HTML default; an empty string is kept.
        String descriptionContentType = model.getDescriptionContentType();
        if (descriptionContentType == null) {
            descriptionContentType = CommonContentType.HTML.toString();
        }
        entity.setDescriptionContentType(descriptionContentType);
        entity.setDisplayOrder(model.getDisplayOrder());
        entity.setOpenCategoryId(model.getOpenCategoryId());
        entity.setOpenUrl(model.getOpenUrl());
        // Here a blank type, including an empty string, falls back to CATEGORY.
        String type = model.getType();
        if (EzyStrings.isBlank(type)) {
            type = ProductCategoryType.CATEGORY.toString();
        }
        entity.setType(type);
        entity.setIconImageId(model.getIconImageId());
        entity.setBannerImageId(model.getBannerImageId());
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * When the model's price equals its original price the discount is dropped, so originalPrice
     * stays null and the discount values are computed against no original price.
     */
    public void mergeToEntity(SaveProductPriceModel model, ProductPrice entity) {
        entity.setProductId(model.getProductId());
        entity.setCurrencyId(model.getCurrencyId());
        BigDecimal price = model.getPrice();
        BigDecimal originalPrice = model.getOriginalPrice();
        // BigDecimal.equals compares scale too, so 10.0 and 10.00 are not treated as equal and the
        // original price is kept.
        if (price != null && originalPrice != null) {
            if (price.equals(originalPrice)) {
                originalPrice = null;
            }
        }
        if (originalPrice == null) {
            entity.setOriginalPrice(null);
        } else {
            entity.setOriginalPrice(
                DecimalPrices.formatPrice(originalPrice, PRICE_FORMAT)
            );
        }
        // Both discount values come from DecimalPrices using the possibly cleared originalPrice,
        // so a dropped original price feeds them as null.
        BigDecimal discountAmount = DecimalPrices.toDiscountAmount(price, originalPrice);
        entity.setDiscountAmount(DecimalPrices.formatPrice(discountAmount, PRICE_FORMAT));
        entity.setDiscountPercent(DecimalPrices.toDiscountPercent(price, originalPrice));
        entity.setPrice(DecimalPrices.formatPrice(price, PRICE_FORMAT));
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Applies the same price and discount derivation as the plain product price to the size, color
     * and material variant row.
     */
    public void mergeToEntity(
        SaveProductSizeColorPriceModel model,
        ProductSizeColorPrice entity
    ) {
        entity.setProductId(model.getProductId());
        entity.setSizeId(model.getSizeId());
        entity.setColorId(model.getColorId());
        entity.setMaterialId(model.getMaterialId());
        entity.setCurrencyId(model.getCurrencyId());
        BigDecimal price = model.getPrice();
        BigDecimal originalPrice = model.getOriginalPrice();
        // Equal price and original price clear the original price, with the same scale-sensitive
        // comparison as above.
        if (price != null && originalPrice != null) {
            if (price.equals(originalPrice)) {
                originalPrice = null;
            }
        }
        if (originalPrice == null) {
            entity.setOriginalPrice(null);
        } else {
            entity.setOriginalPrice(
                DecimalPrices.formatPrice(originalPrice, PRICE_FORMAT)
            );
        }
        BigDecimal discountAmount = DecimalPrices.toDiscountAmount(price, originalPrice);
        entity.setDiscountAmount(DecimalPrices.formatPrice(discountAmount, PRICE_FORMAT));
        entity.setDiscountPercent(DecimalPrices.toDiscountPercent(price, originalPrice));
        entity.setPrice(DecimalPrices.formatPrice(price, PRICE_FORMAT));
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Copies the cart line identity fields, then delegates quantity and updatedAt to the amount
     * overload.
     */
    public void mergeToEntity(
        SaveShoppingCartProductModel model,
        ShoppingCartProduct entity
    ) {
        entity.setShoppingCartId(model.getShoppingCartId());
        entity.setProductId(model.getProductId());
        entity.setProductColorId(model.getProductColorId());
        entity.setProductSizeId(model.getProductSizeId());
        entity.setProductMaterialId(model.getProductMaterialId());
        mergeToEntity(model.getAmount(), entity);
    }

    /**
     * Quantity-only update; updatedAt is always refreshed with it.
     */
    public void mergeToEntity(BigInteger amount, ShoppingCartProduct entity) {
        entity.setAmount(amount);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Copies bank details, then the status overload sets status and updatedAt together.
     */
    public void mergeToEntity(SaveBankModel model, Bank entity) {
        entity.setCode(model.getCode());
        entity.setBinCode(model.getBinCode());
        entity.setName(model.getName());
        entity.setAddress(model.getAddress());
        entity.setUrl(model.getUrl());
        entity.setLogoImageId(model.getLogoImageId());
        entity.setBannerImageId(model.getBannerImageId());
        mergeToEntity(model.getStatus(), entity);
    }

    public void mergeToEntity(String status, Bank entity) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Copies the payment service configuration, then the status overload stamps updatedAt.
     */
    public void mergeToEntity(
        SavePaymentServiceSettingModel model,
        PaymentServiceSetting entity
    ) {
        entity.setCode(model.getCode());
        entity.setName(model.getName());
        entity.setVersion(model.getVersion());
        entity.setServiceUrl(model.getServiceUrl());
        entity.setServiceApiUrl(model.getServiceApiUrl());
        entity.setLogoImageId(model.getLogoImageId());
        entity.setCallbackUrl(model.getCallbackUrl());
        entity.setBannerImageId(model.getBannerImageId());
        entity.setClientKey(model.getClientKey());
        entity.setBankId(model.getBankId());
        entity.setCurrencyId(model.getCurrencyId());
        entity.setPriority(model.getPriority());
        entity.setStyles(model.getStyles());
        entity.setScripts(model.getScripts());
        mergeToEntity(model.getStatus(), entity);
    }

    /**
     * Status-only update that always refreshes updatedAt.
     */
    public void mergeToEntity(
        PaymentServiceSettingStatus status,
        PaymentServiceSetting entity
    ) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Unlike most merges, no updatedAt is written for countries.
     */
    public void mergeToEntity(SaveCountryModel model, Country entity) {
        entity.setCode(model.getCode());
        entity.setFlagIcon(model.getFlagIcon());
        entity.setImageId(model.getImageId());
        entity.setLocalName(model.getLocalName());
        entity.setInternationalName(model.getInternationalName());
        // The dialing code is the only trimmed field, with trimOrNull deciding what empty input
        // becomes.
        entity.setDialingCode(StringConverters.trimOrNull(model.getDialingCode()));
        entity.setCurrencyIsoCode(model.getCurrencyIsoCode());
        entity.setCapitalName(model.getCapitalName());
        entity.setStatus(model.getStatus());
    }

    /**
     * Province, district and ward merges share the same rules: name is the lower-cased display
     * name and status defaults to ACTIVATED; no timestamps are written.
     */
    public void mergeToEntity(SaveProvinceModel model, Province entity) {
        entity.setCountryId(model.getCountryId());
        entity.setCode(model.getCode());
        entity.setType(model.getType());
        String displayName = model.getDisplayName();
        entity.setDisplayName(displayName);
        // A null display name leaves name null instead of failing on toLowerCase.
        entity.setName(displayName != null ? displayName.toLowerCase() : null);
        AdministrativeUnitStatus status = model.getStatus();
        if (status == null) {
            status = AdministrativeUnitStatus.ACTIVATED;
        }
        entity.setStatus(status);
    }

    /**
     * Adds the parent province id to the province rules; the lower-cased name and ACTIVATED
     * default apply the same way.
     */
    public void mergeToEntity(SaveDistrictModel model, District entity) {
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setCode(model.getCode());
        entity.setType(model.getType());
        String displayName = model.getDisplayName();
        entity.setDisplayName(displayName);
        entity.setName(displayName != null ? displayName.toLowerCase() : null);
        AdministrativeUnitStatus status = model.getStatus();
        if (status == null) {
            status = AdministrativeUnitStatus.ACTIVATED;
        }
        entity.setStatus(status);
    }

    /**
     * Ward merge sets country, province and district ids plus type, with the shared name and
     * status rules.
     */
    public void mergeToEntity(SaveWardModel model, Ward entity) {
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setDistrictId(model.getDistrictId());
        entity.setType(model.getType());
        String displayName = model.getDisplayName();
        entity.setDisplayName(displayName);
        entity.setName(displayName != null ? displayName.toLowerCase() : null);
        AdministrativeUnitStatus status = model.getStatus();
        if (status == null) {
            status = AdministrativeUnitStatus.ACTIVATED;
        }
        entity.setStatus(status);
    }

    /**
     * Full overwrite of warehouse contact and address fields, ending with updatedAt.
     */
    public void mergeToEntity(SaveShopWarehouseModel model, ShopWarehouse entity) {
        entity.setDisplayName(model.getDisplayName());
        entity.setShopId(model.getShopId());
        entity.setManagerAdminId(model.getManagerAdminId());
        entity.setManagerUserId(model.getManagerUserId());
        entity.setEmail(model.getEmail());
        entity.setPhoneNumber(model.getPhoneNumber());
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setDistrictId(model.getDistrictId());
        entity.setWardId(model.getWardId());
        entity.setDetailedAddress(model.getDetailedAddress());
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    public void mergeToEntity(SaveShopAgencyModel model, ShopAgency entity) {
        // Only a null type falls back to AGENCY; an empty string is stored.
        String type = model.getType();
        if (type == null) {
            type = ShopAgencyType.AGENCY.toString();
        }
        entity.setType(type);
        entity.setTier(model.getTier());
        entity.setCode(model.getCode());
        entity.setDisplayName(model.getDisplayName());
        entity.setShopId(model.getShopId());
        entity.setManagerAdminId(model.getManagerAdminId());
        entity.setManagerUserId(model.getManagerUserId());
        entity.setEmail(model.getEmail());
        entity.setPhoneNumber(model.getPhoneNumber());
        entity.setCountryId(model.getCountryId());
        entity.setProvinceId(model.getProvinceId());
        entity.setDistrictId(model.getDistrictId());
        entity.setWardId(model.getWardId());
        entity.setDetailedAddress(model.getDetailedAddress());
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * The minimum fee and default goods value are normalised with PRICE_FORMAT; other fields are
     * copied as given.
     */
    public void mergeToEntity(
        SaveDeliveryServiceSettingModel model,
        DeliveryServiceSetting entity
    ) {
        entity.setCode(model.getCode());
        entity.setName(model.getName());
        entity.setVersion(model.getVersion());
        entity.setServiceUrl(model.getServiceUrl());
        entity.setServiceApiUrl(model.getServiceApiUrl());
        entity.setLogoImageId(model.getLogoImageId());
        entity.setCallbackUrl(model.getCallbackUrl());
        entity.setBannerImageId(model.getBannerImageId());
        entity.setClientKey(model.getClientKey());
        entity.setDeliveryFeeCurrencyId(model.getDeliveryFeeCurrencyId());
        entity.setMinDeliveryFee(
            DecimalPrices.formatPrice(model.getMinDeliveryFee(), PRICE_FORMAT)
        );
        entity.setDefaultGoodsValue(
            DecimalPrices.formatPrice(model.getDefaultGoodsValue(), PRICE_FORMAT)
        );
        entity.setStatus(model.getStatus());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Status-only update for delivery service settings, refreshing updatedAt.
     */
    public void mergeToEntity(
        DeliveryServiceSettingStatus status,
        DeliveryServiceSetting entity
    ) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Used by recipient creation and for later status changes; updatedAt always moves with the
     * status.
     */
    public void mergeToEntity(OrderRecipientStatus status, OrderRecipient entity) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Full voucher overwrite; the creator ids set at creation are left untouched.
     */
    public void mergeToEntity(SaveVoucherModel model, Voucher entity) {
        entity.setCode(model.getCode());
        entity.setDisplayName(model.getDisplayName());
        entity.setShopId(model.getShopId());
        entity.setDiscountAmount(
            DecimalPrices.formatPrice(model.getDiscountAmount(), PRICE_FORMAT)
        );
        entity.setDiscountPercent(model.getDiscountPercent());
        entity.setMaxDiscountAmount(
            DecimalPrices.formatPrice(model.getMaxDiscountAmount(), PRICE_FORMAT)
        );
        entity.setMinAmountToDiscount(
            DecimalPrices.formatPrice(model.getMinAmountToDiscount(), PRICE_FORMAT)
        );
        entity.setForCurrencyId(model.getForCurrencyId());
        entity.setQuantity(model.getQuantity());
        entity.setQuantityPerUser(model.getQuantityPerUser());
        entity.setReferenceUserId(model.getReferenceUserId());
        entity.setCommissionPercent(model.getCommissionPercent());
        // A null commission amount stays null instead of being formatted, so no commission amount
        // and a zero amount remain distinct.
        BigDecimal commissionAmount = model.getCommissionAmount();
        entity.setCommissionAmount(
            commissionAmount == null
                ? null
                : DecimalPrices.formatPrice(commissionAmount, PRICE_FORMAT)
        );
        entity.setVoucherType(model.getVoucherType());
        entity.setNotes(model.getNotes());
        entity.setStatus(model.getStatus());
        // Validity timestamps from the model are converted to LocalDateTime through the clock.
        entity.setValidFrom(clock.toLocalDateTime(model.getValidFrom()));
        entity.setExpiredAt(clock.toLocalDateTime(model.getExpiredAt()));
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Target rows have no timestamps; each field is copied as given.
     */
    public void mergeToEntity(SaveVoucherTargetModel model, VoucherTarget entity) {
        entity.setVoucherId(model.getVoucherId());
        entity.setForProductId(model.getForProductId());
        entity.setForUserId(model.getForUserId());
        entity.setForProductCategoryId(model.getForProductCategoryId());
    }

    /**
     * Status and updatedAt share one clock read, so deliveredAt equals updatedAt whenever it is
     * set.
     */
    public void mergeToEntity(String status, DeliveryOrder entity) {
        entity.setStatus(status);
        LocalDateTime now = clock.nowDateTime();
        entity.setUpdatedAt(now);
        // deliveredAt is written only when the status matches DELIVERED; any other status leaves a
        // previously recorded deliveredAt as it was.
        if (DeliveryOrderStatus.DELIVERED.equalsValue(status)) {
            entity.setDeliveredAt(now);
        }
    }

    /**
     * Writes the text, keeps the stored content type and stamps updatedAt through the shared
     * helper.
     */
    public void mergeToEntity(String description, ProductDescription entity) {
        entity.setDescription(description);
        // An existing content type is kept on update; only a description that has none gets HTML.
        String contentType = entity.getContentType();
        if (contentType == null) {
            contentType = CommonContentType.HTML.toString();
        }
        entity.setContentType(contentType);
        mergeUpdatedAtToProductDescriptionEntity(entity);
    }

    /**
     * A null stock amount becomes zero; soldAmount is never written here, so the value set at
     * creation or stored earlier survives updates.
     */
    public void mergeToEntity(SaveProductColorModel model, ProductColor entity) {
        entity.setProductId(model.getProductId());
        entity.setColorName(model.getColorName());
        entity.setColorDisplayName(model.getColorDisplayName());
        entity.setColorCode(model.getColorCode());
        entity.setAmount(
            model.getAmount() == null
                ? BigInteger.ZERO
                : model.getAmount()
        );
        entity.setLimited(model.isLimited());
    }

    /**
     * Same rules as the color merge: null amount becomes zero and the sold count is left as is.
     */
    public void mergeToEntity(SaveProductMaterialModel model, ProductMaterial entity) {
        entity.setProductId(model.getProductId());
        entity.setMaterialName(model.getMaterialName());
        entity.setMaterialDisplayName(model.getMaterialDisplayName());
        entity.setIconImageId(model.getIconImageId());
        entity.setAmount(
            model.getAmount() == null
                ? BigInteger.ZERO
                : model.getAmount()
        );
        entity.setLimited(model.isLimited());
    }

    /**
     * Only commission and updatedAt change; identity fields stay as set at creation.
     */
    public void mergeToEntity(SaveShopSellerModel model, ShopSeller entity) {
        entity.setCommissionPercent(model.getCommissionPercent());
        entity.setUpdatedAt(clock.nowDateTime());
    }

    public void mergeToEntity(
        SaveShopSellerCustomerModel model,
        ShopSellerCustomer entity
    ) {
        entity.setCommissionPercent(model.getCommissionPercent());
        // A positive model timestamp is converted through the clock, otherwise linkedAt falls back
        // to the same now used for updatedAt; for example linkedAt 0 records the current time.
        long linkedAtTimestamp = model.getLinkedAt();
        LocalDateTime now = clock.nowDateTime();
        entity.setLinkedAt(
            linkedAtTimestamp > 0
                ? clock.toLocalDateTime(linkedAtTimestamp)
                : now
        );
        entity.setUpdatedAt(now);
    }

    /**
     * Copies stock and sold amounts directly, so whatever the model holds, null included, replaces
     * the stored values.
     */
    public void mergeToEntity(SaveProductSizeModel model, ProductSize entity) {
        entity.setProductId(model.getProductId());
        entity.setSizeName(model.getSizeName());
        entity.setSizeDisplayName(model.getSizeDisplayName());
        entity.setDisplayOrder(model.getDisplayOrder());
        entity.setWidthInMillimeter(model.getWidthInMillimeter());
        entity.setHeightInMillimeter(model.getHeightInMillimeter());
        entity.setLengthInMillimeter(model.getLengthInMillimeter());
        entity.setAmount(model.getAmount());
        entity.setSoldAmount(model.getSoldAmount());
        entity.setLimited(model.isLimited());
    }

    /**
     * Status-only package update that refreshes updatedAt.
     */
    public void mergeToEntity(String status, ProductPackage entity) {
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    public void mergeToEntity(
        SaveAffiliateTokenModel model,
        AffiliateToken entity
    ) {
        String affiliateToken = model.getAffiliateToken();
        // The token string is replaced only by a non-blank value, so an update without a token
        // keeps the existing one.
        if (EzyStrings.isNotBlank(affiliateToken)) {
            entity.setAffiliateToken(affiliateToken);
        }
        entity.setCategoryName(model.getCategoryName());
        entity.setShopId(model.getShopId());
        entity.setVoucherId(model.getVoucherId());
        entity.setLimited(model.isLimited());
        entity.setQuantity(model.getQuantity());
        entity.setQuantityPerUser(model.getQuantityPerUser());
        entity.setForCurrencyId(model.getForCurrencyId());
        entity.setCommissionPercent(model.getCommissionPercent());
        // A null commission amount stays null; any other value is stored in the shared price
        // format.
        BigDecimal commissionAmount = model.getCommissionAmount();
        entity.setCommissionAmount(
            commissionAmount == null
                ? null
                : DecimalPrices.formatPrice(commissionAmount, PRICE_FORMAT)
        );
        entity.setAffiliateUserId(model.getAffiliateUserId());
        // A blank token type falls back to COMMISSION.
        String type = model.getAffiliateTokenType();
        if (EzyStrings.isBlank(type)) {
            type = AffiliateTokenType.COMMISSION.toString();
        }
        entity.setAffiliateTokenType(type);
        entity.setNotes(model.getNotes());
        entity.setStatus(model.getStatus());
        entity.setValidFrom(clock.toLocalDateTime(model.getValidFrom()));
        entity.setExpiredAt(clock.toLocalDateTime(model.getExpiredAt()));
        entity.setUpdatedAt(clock.nowDateTime());
    }

    public void mergeToEntity(
        SaveAffiliateTokenTargetModel model,
        AffiliateTokenTarget entity
    ) {
        entity.setAffiliateTokenId(model.getAffiliateTokenId());
        entity.setForProductId(model.getForProductId());
        entity.setForUserId(model.getForUserId());
        entity.setForProductCategoryId(model.getForProductCategoryId());
    }

    /**
     * A missing payer means the user pays, and a missing status means ACTIVATED, so both columns
     * always get a value.
     */
    public void mergeToEntity(
        SaveShopTaxSettingModel model,
        ShopTaxSetting entity
    ) {
        entity.setTaxPercent(model.getTaxPercent());
        TaxPayer taxPayer = model.getPayer();
        if (taxPayer == null) {
            taxPayer = TaxPayer.USER;
        }
        entity.setPayer(taxPayer);
        entity.setNotes(model.getNotes());
        ShopTaxStatus status = model.getStatus();
        if (status == null) {
            status = ShopTaxStatus.ACTIVATED;
        }
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Parent id, type, code and names are copied; status defaults to ACTIVATED and updatedAt is
     * refreshed.
     */
    public void mergeToEntity(
        SaveAdministrativeUnitModel model,
        AdministrativeUnit entity
    ) {
        entity.setCountryId(model.getCountryId());
        entity.setParentId(model.getParentId());
        entity.setUnitType(model.getUnitType());
        entity.setUnitCode(model.getUnitCode());
        entity.setLocalName(model.getLocalName());
        entity.setInternationalName(model.getInternationalName());
        entity.setDisplayOrder(model.getDisplayOrder());
        AdministrativeUnitStatus status = model.getStatus();
        if (status == null) {
            status = AdministrativeUnitStatus.ACTIVATED;
        }
        entity.setStatus(status);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Applies one percentage discount to each listed price row in place, sharing a single
     * timestamp; discountPercent must be non-null and each stored price must parse as a number.
     */
    public void mergeToEntities(
        BigDecimal discountPercent,
        Collection<ProductPrice> entities
    ) {
        LocalDateTime now = clock.nowDateTime();
        for (ProductPrice entity : entities) {
            // A missing stored price counts as zero, which the next check skips.
            String priceValue = entity.getPrice();
            BigDecimal price = priceValue != null
                ? new BigDecimal(priceValue)
                : BigDecimal.ZERO;
            // Rows priced at zero or less are left entirely unchanged, including updatedAt.
            if (price.compareTo(BigDecimal.ZERO) <= 0) {
                continue;
            }
            // The discount is rounded up to two decimals: price 19.99 at 15 percent gives 2.9985,
            // rounded to 3.00, so the new price is 16.99.
            BigDecimal discountAmount = price.multiply(discountPercent)
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.UP);
            BigDecimal newPrice = price.subtract(discountAmount);
            entity.setPrice(DecimalPrices.formatPrice(newPrice, PRICE_FORMAT));
            // originalPrice takes the current stored price; a row already discounted is therefore
            // discounted again from its reduced price, and originalPrice then holds that reduced
            // value.
            entity.setOriginalPrice(DecimalPrices.formatPrice(price, PRICE_FORMAT));
            entity.setDiscountAmount(DecimalPrices.formatPrice(discountAmount, PRICE_FORMAT));
            entity.setDiscountPercent(discountPercent);
            entity.setUpdatedAt(now);
        }
    }

    /**
     * Same discount procedure as for product prices, applied to size, color and material price
     * rows.
     */
    public void mergeToProductSizeColorPriceEntities(
        BigDecimal discountPercent,
        Collection<ProductSizeColorPrice> entities
    ) {
        LocalDateTime now = clock.nowDateTime();
        for (ProductSizeColorPrice entity : entities) {
            String priceValue = entity.getPrice();
            BigDecimal price = priceValue != null
                ? new BigDecimal(priceValue)
                : BigDecimal.ZERO;
            if (price.compareTo(BigDecimal.ZERO) <= 0) {
                continue;
            }
            // Rounded up to two decimals, so a discount of 0.001 becomes 0.01 off the price.
            BigDecimal discountAmount = price.multiply(discountPercent)
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.UP);
            BigDecimal newPrice = price.subtract(discountAmount);
            entity.setPrice(DecimalPrices.formatPrice(newPrice, PRICE_FORMAT));
            entity.setOriginalPrice(DecimalPrices.formatPrice(price, PRICE_FORMAT));
            entity.setDiscountAmount(DecimalPrices.formatPrice(discountAmount, PRICE_FORMAT));
            entity.setDiscountPercent(discountPercent);
            entity.setUpdatedAt(now);
        }
    }

    /**
     * Restores each discounted row to its original price and resets the discount fields to zero.
     */
    public void cancelDiscountProductPriceEntities(
        Collection<ProductPrice> entities
    ) {
        LocalDateTime now = clock.nowDateTime();
        for (ProductPrice entity : entities) {
            String originalPriceValue = entity.getOriginalPrice();
            // Rows without an original price are treated as not discounted and keep their price.
            if (originalPriceValue != null) {
                entity.setPrice(originalPriceValue);
                entity.setOriginalPrice(null);
                entity.setDiscountAmount(DecimalPrices.formatPrice(BigDecimal.ZERO, PRICE_FORMAT));
                entity.setDiscountPercent(BigDecimal.ZERO);
            }
            // updatedAt is refreshed for every row, discounted or not.
            entity.setUpdatedAt(now);
        }
    }

    /**
     * Mirror of the product price cancellation for size, color and material price rows.
     */
    public void cancelDiscountProductSizeColorPriceEntities(
        Collection<ProductSizeColorPrice> entities
    ) {
        LocalDateTime now = clock.nowDateTime();
        for (ProductSizeColorPrice entity : entities) {
            String originalPriceValue = entity.getOriginalPrice();
            if (originalPriceValue != null) {
                entity.setPrice(originalPriceValue);
                entity.setOriginalPrice(null);
                entity.setDiscountAmount(DecimalPrices.formatPrice(BigDecimal.ZERO, PRICE_FORMAT));
                entity.setDiscountPercent(BigDecimal.ZERO);
            }
            entity.setUpdatedAt(now);
        }
    }

    /**
     * Status change for an order; updatedAt moves with every status write.
     */
    public void mergeStatusToOrderEntity(String status, Order entity) {
        entity.setStatus(status);
        LocalDateTime now = clock.nowDateTime();
        entity.setUpdatedAt(now);
    }

    /**
     * Records approval on an order that already exists, alongside the new status.
     */
    public void mergeToApprovedOrderEntity(
        long approverAdminId,
        String status,
        Order entity
    ) {
        mergeStatusToOrderEntity(status, entity);
        // Reads the updatedAt the status merge just wrote, so approvedAt and updatedAt are the
        // same instant; the status merge must run first.
        entity.setApprovedAt(entity.getUpdatedAt());
        entity.setApproverAdminId(approverAdminId);
    }

    /**
     * Stores both a text and a numeric form of the value, so the same key can be filtered either
     * way.
     */
    public ProductMeta toProductMetaEntity(
        long productId,
        String metaKey,
        Object metaValue
    ) {
        // A null value is stored as an empty string rather than null.
        String metaValueString = metaValue == null
            ? ""
            : metaValue.toString();
        ProductMeta entity = new ProductMeta();
        entity.setProductId(productId);
        entity.setMetaKey(metaKey);
        entity.setMetaValue(metaValueString);
        // The numeric column is derived from the same string that was stored as text.
        entity.setMetaNumberValue(Strings.toBigIntegerOrZero(metaValueString));
        return entity;
    }

    /**
     * Builds a history entry marking the order DELETED at the current clock time with the caller's
     * notes.
     */
    public OrderHistory toDeletedOrderHistoryEntity(long orderId, String notes) {
        OrderHistory orderHistory = new OrderHistory();
        orderHistory.setOrderId(orderId);
        orderHistory.setOrderStatus(OrderStatus.DELETED.toString());
        orderHistory.setNotes(notes);
        orderHistory.setCreatedAt(clock.nowDateTime());
        return orderHistory;
    }

    /**
     * Unpacks the size key and delegates to the explicit overload.
     */
    public ProductSize toProductSizeEntity(
        ProductSizeKey sizeKey,
        int displayOrder
    ) {
        return toProductSizeEntity(
            sizeKey.getProductId(),
            sizeKey.getSizeName(),
            displayOrder
        );
    }

    /**
     * Creates a size with the name doubling as display name and zero stock and sales, for sizes
     * added without a full model.
     */
    public ProductSize toProductSizeEntity(
        long productId,
        String sizeName,
        int displayOrder
    ) {
        ProductSize entity = new ProductSize();
        entity.setProductId(productId);
        entity.setSizeName(sizeName);
        entity.setSizeDisplayName(sizeName);
        entity.setDisplayOrder(displayOrder);
        entity.setAmount(BigInteger.ZERO);
        entity.setSoldAmount(BigInteger.ZERO);
        return entity;
    }

    /**
     * A new agency product starts with zero remaining amount and equal created and updated times
     * from one clock read.
     */
    public ShopAgencyProduct toShopAgencyProduct(
        long agencyId,
        long productId
    ) {
        ShopAgencyProduct entity = new ShopAgencyProduct();
        entity.setAgencyId(agencyId);
        entity.setProductId(productId);
        entity.setRemainingAmount(BigInteger.ZERO);
        LocalDateTime now = clock.nowDateTime();
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }

    /**
     * Used both on rate creation and on later rate changes; the rate is stored in the shared price
     * format.
     */
    public void mergeToExchangeRateEntity(BigDecimal value, ExchangeRate entity) {
        entity.setToValue(DecimalPrices.formatPrice(value, PRICE_FORMAT));
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Timestamp-only helper shared by the description merge.
     */
    public void mergeUpdatedAtToProductDescriptionEntity(
        ProductDescription entity
    ) {
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Tag merge used by tag creation and renames; updatedAt always follows the name.
     */
    public void mergeToProductTagEntity(
        String name,
        ProductTag entity
    ) {
        entity.setName(name);
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Refreshes a shop's updatedAt without touching other fields.
     */
    public void mergeUpdatedAtToShopEntity(
        Shop entity
    ) {
        entity.setUpdatedAt(clock.nowDateTime());
    }

    /**
     * Refreshes an order recipient's updatedAt without touching its status or other fields.
     */
    public void mergeUpdatedAtToOrderRecipientEntity(
        OrderRecipient entity
    ) {
        entity.setUpdatedAt(clock.nowDateTime());
    }
}
