/*
 * Cart header fields only, for use where the product lines are not needed.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShoppingCartOnlyModel {

    private long id;
    private long ownerId;
    private String status;
    private long createdAt;
    private long updatedAt;
}
