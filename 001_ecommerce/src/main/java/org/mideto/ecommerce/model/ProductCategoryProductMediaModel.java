package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryProductMediaModel {
    private long productCategoryId;
    private long productId;
    private long mediaId;
    private int displayOrder;
}
