/*
 * Builder-filled, getter-only summary of one product in an order, with its image URLs.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class OrderFirstProductResponse {

    private long id;
    private String productName;
    private String iconImageUrl;
    private String bannerImageUrl;
}
