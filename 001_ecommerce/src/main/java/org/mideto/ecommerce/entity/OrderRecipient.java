/*
 * Maps the ecommerce_order_recipients table, holding a recipient's delivery and contact details,
 * notification choices, delivery fee and approval status. The order id is the only primary key, so
 * each order has at most one recipient row.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "ecommerce_order_recipients")
public class OrderRecipient {

    @Id
    @Column(name = "order_id")
    private long orderId;
    /**
     * Stored as the constant's name, so renaming an OrderRecipientType or OrderRecipientStatus
     * constant leaves existing rows unreadable, while reordering the constants does not.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "order_recipient_type")
    private OrderRecipientType type;
    @Column(name = "free_shipping")
    private boolean freeShipping;
    @Column(name = "shipping_type")
    private String shippingType;
    @Column(name = "customer_code")
    private String customerCode;
    @Column(name = "full_name")
    private String fullName;
    @Column(name = "first_name")
    private String firstName;
    @Column(name = "last_name")
    private String lastName;
    @Column(name = "phone_number")
    private String phoneNumber;
    @Column(name = "email")
    private String email;
    @Column(name = "delivery_option")
    private String deliveryOption;
    /**
     * Location ids are primitive longs, so an unset one is read and saved as 0, never as null.
     */
    @Column(name = "country_id")
    private long countryId;
    @Column(name = "province_id")
    private long provinceId;
    @Column(name = "district_id")
    private long districtId;
    @Column(name = "ward_id")
    private long wardId;
    @Column(name = "city_name")
    private String cityName;
    @Column(name = "postal_code")
    private String postalCode;
    @Column(name = "detailed_address")
    private String detailedAddress;
    @Column(name = "send_order_updates")
    private boolean sendOrderUpdates;
    @Column(name = "send_live_tracking")
    private boolean sendLiveTracking;
    @Column(name = "save_delivery_information")
    private boolean saveDeliveryInformation;
    @Column(name = "send_news")
    private boolean sendNews;
    @Column(name = "send_offers")
    private boolean sendOffers;
    private String notes;
    /**
     * The fee is kept as text, as are the prices and amounts in the other entities, so any
     * arithmetic on it needs a parse first.
     */
    @Column(name = "delivery_fee")
    private String deliveryFee;
    /**
     * Also a primitive long, so 0 stands in the column whenever no branch has been set.
     */
    @Column(name = "receive_at_shop_branch_id")
    private long receiveAtShopBranchId;
    @Enumerated(EnumType.STRING)
    private OrderRecipientStatus status;
    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
