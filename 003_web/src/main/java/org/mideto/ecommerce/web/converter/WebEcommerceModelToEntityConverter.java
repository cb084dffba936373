/*
 * Builds the three entities of a one-product web order from plain values: an Order header, an
 * OrderRecipient for delivery and an OrderProduct line. Each builder fills a fresh entity and
 * returns it without storing it. The recipient and product builders take orderId as an argument,
 * so a caller needs the stored order's id before building those two. Status and timestamps go
 * through the inherited merge helpers.
 */
package org.mideto.ecommerce.web.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.entity.OrderStatus;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class WebEcommerceModelToEntityConverter extends EcommerceModelToEntityConverter {

    public WebEcommerceModelToEntityConverter(
        ClockProxy clock, ObjectMapper objectMapper) {
        super(clock, objectMapper);
    }

    /**
     * price is a unit price, so the total is price times quantity. For example, 12.50 × 3 = 37.50
     * before DecimalPrices formatting. A null price fails at multiply.
     */
    public Order toOrderEntity(
        long userId,
        long currencyId,
        BigInteger quantity,
        BigDecimal price
    ) {
        Order entity = new Order();
        entity.setCreatorUserId(userId);
        entity.setCurrencyId(currencyId);
        // The order always holds exactly one product line, while totalProductAmount records how
        // many units of it are ordered.
        entity.setTotalProducts(BigInteger.ONE);
        entity.setTotalProductAmount(quantity);
        entity.setTotalAmountMoney(
            DecimalPrices.formatEntityPrice(
                price.multiply(new BigDecimal(quantity))
            )
        );
        // Tax and tip are always zero for orders built here, and the payment service code is the
        // fixed string UNKNOWN.
        entity.setTaxPercent(BigDecimal.ZERO);
        entity.setTax(DecimalPrices.formatEntityPrice(BigDecimal.ZERO));
        entity.setTipPercent(BigDecimal.ZERO);
        entity.setTip(DecimalPrices.formatEntityPrice(BigDecimal.ZERO));
        entity.setPaymentServiceCode("UNKNOWN");
        mergeStatusToOrderEntity(
            OrderStatus.WAITING_FOR_CONFIRMATION.toString(),
            entity
        );
        // createdAt copies updatedAt after the status merge, so both hold the same instant when
        // the merge sets updatedAt. Moving this line above the merge would copy the fresh Order's
        // initial value instead.
        entity.setCreatedAt(entity.getUpdatedAt());
        return entity;
    }

    public OrderRecipient toOrderRecipient(
        long orderId,
        UserModel user,
        WebCreateProductOrderModel model
    ) {
        OrderRecipient entity = new OrderRecipient();
        entity.setOrderId(orderId);
        // Recipients built here are always COD with a zero delivery fee, and the user's username
        // becomes the customer code. A null user fails at getUsername.
        entity.setType(OrderRecipientType.COD);
        entity.setFullName(model.getFullName());
        entity.setPhoneNumber(model.getPhone());
        entity.setEmail(model.getEmail());
        entity.setCustomerCode(user.getUsername());
        entity.setDetailedAddress(model.getFullAddress());
        entity.setNotes(model.getNotes());
        entity.setDeliveryFee(DecimalPrices.formatEntityPrice(BigDecimal.ZERO));
        // The recipient status starts as APPROVED, while the order built by toOrderEntity waits
        // for confirmation.
        mergeToEntity(OrderRecipientStatus.APPROVED, entity);
        return entity;
    }

    public OrderProduct toOrderProductEntity(
        long orderId,
        long productId,
        BigInteger amount,
        BigDecimal price
    ) {
        OrderProduct entity = new OrderProduct();
        entity.setOrderId(orderId);
        entity.setProductId(productId);
        entity.setAmount(amount);
        // Only the price goes through DecimalPrices formatting; the amount is stored as given.
        entity.setPrice(DecimalPrices.formatEntityPrice(price));
        return entity;
    }
}
