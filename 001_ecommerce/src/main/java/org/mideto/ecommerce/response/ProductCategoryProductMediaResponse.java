/*
 * Builder-built record tying one media item to a category and product, with display order and
 * notAdded flag.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
@Getter
public class ProductCategoryProductMediaResponse {

    private long categoryId;
    private long productId;
    private final MediaNameModel media;
    private int displayOrder;
    private boolean notAdded;
}
