/*
 * Describes one order's delivery recipient for admin listings, with contact details, the order
 * total and its first product; values go in through the Lombok builder and come out through
 * generated getters.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.response.OrderFirstProductResponse;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class AdminOrderRecipientResponse {

    private long orderId;
    private String recipient;
    private UserNameModel creatorUser;
    private String phoneNumber;
    private String address;
    private BigDecimal totalAmountMoney;
    private String formattedTotalAmountMoney;
    private ProductCurrencyModel currency;
    private OrderFirstProductResponse firstProduct;
    /**
     * Order status as text, kept apart from the recipient's own status enum below.
     */
    private String orderStatus;
    private OrderRecipientStatus status;
    private long updatedAt;
}
