/*
 * One metadata entry of a product, keyed by metaKey, with the value held as general, numeric or
 * text fields.
 */
package org.mideto.ecommerce.model;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductMetaModel {
    private long id;
    private long productId;
    private String metaKey;
    private String metaValue;
    private BigInteger metaNumberValue;
    private String metaTextValue;
}
