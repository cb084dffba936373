package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Equality and hash use both ids, so instances can serve as set elements or map keys.
 */
@Getter
@EqualsAndHashCode
@Builder
public class ProductMediaIdModel {
    private long productId;
    private long mediaId;
}
