/*
 * Holds the values needed to save one order recipient: contact details, address ids, delivery
 * choices and notification flags. Lombok generates the builder that fills it and the getters that
 * read it.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Builder
public class SaveOrderRecipientModel {
    private long orderId;
    private OrderRecipientType type;
    private boolean freeShipping;
    private String shippingType;
    /**
     * customerCode is the only field with a generated setter, so it alone can be changed after the
     * builder has produced the instance.
     */
    @Setter
    private String customerCode;
    private String fullName;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private String deliveryOption;
    /**
     * Id fields left unset in the builder stay 0, and the boolean flags stay false.
     */
    private long countryId;
    private long provinceId;
    private long districtId;
    private long wardId;
    private String cityName;
    private String postalCode;
    private String detailedAddress;
    private boolean sendOrderUpdates;
    private boolean sendLiveTracking;
    private boolean saveDeliveryInformation;
    private boolean sendNews;
    private boolean sendOffers;
    private String notes;
    private BigDecimal deliveryFee;
    private long receiveAtShopBranchId;
    private OrderRecipientStatus status;
}
