/*
 * Immutable product tag with name, display order and timestamps held as longs.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductTagModel {
    private long id;
    private String name;
    private int displayOrder;
    private long createdAt;
    private long updatedAt;
}
