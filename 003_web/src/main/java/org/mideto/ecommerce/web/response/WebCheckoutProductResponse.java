/*
 * Read-only holder, filled only through its builder, pairing a user id with a shopping cart id.
 */
package org.mideto.ecommerce.web.response;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@Getter
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class WebCheckoutProductResponse {

    long userId;
    long shoppingCartId;
}
