/*
 * Carries one product category to a response as a read-only value. Lombok generates a getter per
 * field and a builder over the package-private constructor, so code outside this package builds
 * instances only through builder(). No method changes a field after construction.
 */
package org.mideto.ecommerce.response;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
public class ProductCategoryResponse {
    private long id;
    private String name;
    private String displayName;
    /**
     * The caller's list is stored as-is, not copied, so later changes to it show through
     * getParents(). A builder call that omits it leaves null.
     */
    private List<ProductCategoryNameModel> parents;
    private int displayOrder;
    private String type;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private String status;
    private long createdAt;
    private long updatedAt;

    @Builder
    ProductCategoryResponse(
        long id,
        String name,
        String displayName,
        List<ProductCategoryNameModel> parents,
        int displayOrder,
        String type,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        String status,
        long createdAt,
        long updatedAt
    ) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.parents = parents;
        this.displayOrder = displayOrder;
        this.type = type;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
