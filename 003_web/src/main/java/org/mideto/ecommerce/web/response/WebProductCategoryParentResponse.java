/*
 * Read-only response for a product category together with its child categories. It is filled once
 * through a Lombok builder and read through generated getters.
 */
package org.mideto.ecommerce.web.response;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
public class WebProductCategoryParentResponse {

    private long id;
    private String name;
    private String displayName;
    /**
     * Child entries keep the exact list reference given to the builder, so later changes to that
     * list show through this response.
     */
    private List<ProductCategoryNameModel> children;
    private int displayOrder;
    private String type;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private String description;

    /**
     * The constructor is package-private, so code in other packages uses builder(). Unset builder
     * fields arrive as 0 or null.
     */
    @Builder
    WebProductCategoryParentResponse(
        long id,
        String name,
        String displayName,
        List<ProductCategoryNameModel> children,
        int displayOrder,
        String type,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        String description
    ) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.children = children;
        this.displayOrder = displayOrder;
        this.type = type;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.description = description;
    }

}
