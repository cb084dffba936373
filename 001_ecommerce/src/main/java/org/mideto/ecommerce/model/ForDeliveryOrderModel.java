/*
 * Gathers what a delivery needs for one order: the source warehouse, recipient, products,
 * cash-on-delivery amount and shipping payer, assembled with Lombok's builder.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShippingFeePayer;

@Getter
@Builder
public class ForDeliveryOrderModel {
    private long id;
    private long currencyId;
    private String shopDisplayName;
    private ForDeliveryWarehouseModel fromWarehouse;
    private ForDeliveryOrderRecipientModel orderRecipient;
    private List<ForDeliveryProductModel> products;
    private BigDecimal codAmount;
    private ShippingFeePayer shippingFeePayer;
    private long deliveryAt;

    /**
     * longValue drops any fraction, so 12.75 becomes 12; a value beyond the long range keeps only
     * its low 64 bits, and a null codAmount throws NullPointerException.
     */
    public long getCodAmountLong() {
        return codAmount.longValue();
    }
}
