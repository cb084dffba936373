/*
 * Minimal payload built with a builder that pairs an address id with its text.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ShopBranchAddressResponse {

    private long id;
    private String address;
}
