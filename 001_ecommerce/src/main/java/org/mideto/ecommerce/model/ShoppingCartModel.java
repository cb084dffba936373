/*
 * A cart with its product lines embedded; ShoppingCartOnlyModel holds the same header fields
 * without the list.
 */
package org.mideto.ecommerce.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ShoppingCartModel {

    private long id;
    private long ownerId;
    private String status;
    private List<ShoppingCartProductModel> products;
    private long createdAt;
    private long updatedAt;
}
