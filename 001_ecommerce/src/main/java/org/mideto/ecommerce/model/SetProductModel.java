/*
 * Pairs two product ids with a display order, built through its builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SetProductModel {

    private long productIdA;
    private long productIdB;
    private int displayOrder;

}
