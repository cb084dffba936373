/*
 * Builder-created, getter-only value that pairs a delivery service id with its code and name.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DeliveryServiceCodeNameModel {
    private long id;
    private String code;
    private String name;
}
