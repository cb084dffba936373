/*
 * Holds the recipient and delivery details of one order, tied to it by orderId, made through a
 * builder and read through getters only; type and status come from entity enums.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;

@Builder
@Getter
public class OrderRecipientModel {
    private long orderId;
    private OrderRecipientType type;
    /**
     * Lombok names getters of primitive boolean fields isX, such as isFreeShipping(), and each
     * flag is false unless set on the builder.
     */
    private boolean freeShipping;
    private String shippingType;
    private String customerCode;
    private String fullName;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    /**
     * Location ids are primitives, so an unset one reads 0, not null.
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
    /**
     * Unlike PaymentOrderModel.getAmount, deliveryFee is returned as stored and can be null.
     */
    private BigDecimal deliveryFee;
    private long receivedAtShopBranchId;
    private OrderRecipientStatus status;
    private long updatedAt;
}
