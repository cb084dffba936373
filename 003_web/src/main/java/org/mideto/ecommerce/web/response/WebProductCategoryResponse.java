/*
 * Read-only response for one category: the parent variant's fields minus the children list, set
 * once through a Lombok builder.
 */
package org.mideto.ecommerce.web.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
public class WebProductCategoryResponse {

    private long id;
    private String name;
    private String displayName;
    private int displayOrder;
    private String type;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private String description;


    /**
     * Reachable from other packages only through builder(). Unset fields become 0 for id and
     * displayOrder and null for everything else.
     */
    @Builder
    WebProductCategoryResponse(
        long id,
        String name,
        String displayName,
        int displayOrder,
        String type,
        MediaNameModel iconImage,
        MediaNameModel bannerImage,
        String description) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.displayOrder = displayOrder;
        this.type = type;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.description = description;
    }
}
