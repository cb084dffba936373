/*
 * Carries the delivery part of an order request as a mutable bean: who receives the order, how it
 * is delivered, where to, and which notifications the customer opts into. Getters and setters pass
 * values through with no validation. The only logic is in getDeliveryOption, which substitutes
 * HOME_DELIVERY when no option was set. Unset primitive fields read as 0 or false, so callers
 * cannot tell an omitted id or flag from an explicit zero or false.
 */
package org.mideto.ecommerce.request;

import org.mideto.ecommerce.constant.DeliveryOption;

public class SaveOrderDeliveryInformationRequest {

    /**
     * Kept as a free-form string; nothing here checks it against a fixed set of shipping types.
     */
    private String deliveryShippingType;
    private String deliveryFullName;
    /**
     * First and last name are stored separately from deliveryFullName, and nothing here keeps the
     * three consistent, so a caller may fill in either form.
     */
    private String deliveryFirstName;
    private String deliveryLastName;
    private String deliveryEmail;
    private String deliveryPhoneNumber;

    /**
     * May stay null; read it through getDeliveryOption rather than the field so that the
     * HOME_DELIVERY default applies.
     */
    private DeliveryOption deliveryOption;

    private String deliveryAddress;
    /**
     * The location ids are primitive longs, so an id that was never set reads as 0 rather than
     * null.
     */
    private long deliveryCountryId;
    private long deliveryDistrictId;
    private long deliveryProvinceId;
    private long deliveryWardId;
    private String deliveryCityName;
    private String deliveryPostalCode;

    /**
     * Also a primitive long that holds 0 when not set; nothing here ties it to deliveryOption, so
     * both a shop branch and an address can be present at once.
     */
    private long receiveAtShopBranchId;
    private boolean deliverySendOrderUpdates;
    private boolean deliverySendLiveTracking;
    /**
     * The only boxed flag: it can be true, false or null, so callers can tell an omitted choice
     * from an explicit false, unlike the primitive flags around it, which default to false.
     */
    private Boolean deliverySaveDeliveryInformation;
    private boolean deliverySendNews;
    private boolean deliverySendOffers;

    private String deliveryNotes;

    /**
     * Returns the stored option, or HOME_DELIVERY when it is null; for example, after
     * setDeliveryOption(null) this still returns HOME_DELIVERY, and the field itself is never
     * overwritten with the default.
     */
    public DeliveryOption getDeliveryOption() {
        return deliveryOption != null ? deliveryOption : DeliveryOption.HOME_DELIVERY;
    }

    public String getDeliveryShippingType() {
        return deliveryShippingType;
    }

    public String getDeliveryFullName() {
        return deliveryFullName;
    }

    public String getDeliveryFirstName() {
        return deliveryFirstName;
    }

    public String getDeliveryLastName() {
        return deliveryLastName;
    }

    public String getDeliveryEmail() {
        return deliveryEmail;
    }

    public String getDeliveryPhoneNumber() {
        return deliveryPhoneNumber;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public long getDeliveryCountryId() {
        return deliveryCountryId;
    }

    public long getDeliveryDistrictId() {
        return deliveryDistrictId;
    }

    public long getDeliveryProvinceId() {
        return deliveryProvinceId;
    }

    public long getDeliveryWardId() {
        return deliveryWardId;
    }

    public String getDeliveryCityName() {
        return deliveryCityName;
    }

    public String getDeliveryPostalCode() {
        return deliveryPostalCode;
    }

    public long getReceiveAtShopBranchId() {
        return receiveAtShopBranchId;
    }

    public boolean isDeliverySendOrderUpdates() {
        return deliverySendOrderUpdates;
    }

    public boolean isDeliverySendLiveTracking() {
        return deliverySendLiveTracking;
    }

    /**
     * Returns the raw Boolean, which may be null; unboxing it directly into a boolean throws
     * NullPointerException when the value was never set.
     */
    public Boolean getDeliverySaveDeliveryInformation() {
        return deliverySaveDeliveryInformation;
    }

    public boolean isDeliverySendNews() {
        return deliverySendNews;
    }

    public boolean isDeliverySendOffers() {
        return deliverySendOffers;
    }

    public String getDeliveryNotes() {
        return deliveryNotes;
    }

    public void setDeliveryShippingType(String deliveryShippingType) {
        this.deliveryShippingType = deliveryShippingType;
    }

    public void setDeliveryFullName(String deliveryFullName) {
        this.deliveryFullName = deliveryFullName;
    }

    public void setDeliveryFirstName(String deliveryFirstName) {
        this.deliveryFirstName = deliveryFirstName;
    }

    public void setDeliveryLastName(String deliveryLastName) {
        this.deliveryLastName = deliveryLastName;
    }

    public void setDeliveryEmail(String deliveryEmail) {
        this.deliveryEmail = deliveryEmail;
    }

    public void setDeliveryPhoneNumber(String deliveryPhoneNumber) {
        this.deliveryPhoneNumber = deliveryPhoneNumber;
    }

    /**
     * Accepts null, which getDeliveryOption then reports as HOME_DELIVERY.
     */
    public void setDeliveryOption(DeliveryOption deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCountryId(long deliveryCountryId) {
        this.deliveryCountryId = deliveryCountryId;
    }

    public void setDeliveryDistrictId(long deliveryDistrictId) {
        this.deliveryDistrictId = deliveryDistrictId;
    }

    public void setDeliveryProvinceId(long deliveryProvinceId) {
        this.deliveryProvinceId = deliveryProvinceId;
    }

    public void setDeliveryWardId(long deliveryWardId) {
        this.deliveryWardId = deliveryWardId;
    }

    public void setDeliveryCityName(String deliveryCityName) {
        this.deliveryCityName = deliveryCityName;
    }

    public void setDeliveryPostalCode(String deliveryPostalCode) {
        this.deliveryPostalCode = deliveryPostalCode;
    }

    public void setReceiveAtShopBranchId(long receiveAtShopBranchId) {
        this.receiveAtShopBranchId = receiveAtShopBranchId;
    }

    public void setDeliverySendOrderUpdates(boolean deliverySendOrderUpdates) {
        this.deliverySendOrderUpdates = deliverySendOrderUpdates;
    }

    public void setDeliverySendLiveTracking(boolean deliverySendLiveTracking) {
        this.deliverySendLiveTracking = deliverySendLiveTracking;
    }

    public void setDeliverySaveDeliveryInformation(Boolean deliverySaveDeliveryInformation) {
        this.deliverySaveDeliveryInformation = deliverySaveDeliveryInformation;
    }

    public void setDeliverySendNews(boolean deliverySendNews) {
        this.deliverySendNews = deliverySendNews;
    }

    public void setDeliverySendOffers(boolean deliverySendOffers) {
        this.deliverySendOffers = deliverySendOffers;
    }

    public void setDeliveryNotes(String deliveryNotes) {
        this.deliveryNotes = deliveryNotes;
    }
}
