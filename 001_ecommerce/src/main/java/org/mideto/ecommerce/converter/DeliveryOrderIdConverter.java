/*
 * Converts delivery order ids to text and back through Numbers.toRandomText and
 * Numbers.fromRandomText, passing 8 or 12 as the minimum-length argument.
 */
package org.mideto.ecommerce.converter;

import org.mideto.ezyplatform.util.Numbers;

public class DeliveryOrderIdConverter {

    public String toDeliveryOrderIdMin8Text(long deliveryOrderId) {
        return Numbers.toRandomText(deliveryOrderId, 8);
    }

    public String toDeliveryOrderIdMin12Text(long deliveryOrderId) {
        return Numbers.toRandomText(deliveryOrderId, 12);
    }

    public long fromDeliveryOrderIdText(String deliveryOrderIdText) {
        return Numbers.fromRandomText(deliveryOrderIdText);
    }
}
