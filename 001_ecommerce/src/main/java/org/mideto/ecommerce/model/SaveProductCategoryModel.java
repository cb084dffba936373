/*
 * Builder-made, getter-only holder of the fields used to save a product category.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveProductCategoryModel {
    private long shopId;
    private String name;
    private String displayName;
    private int displayOrder;
    private long openCategoryId;
    private String openUrl;
    private String description;
    private String descriptionContentType;
    private String type;
    /**
     * Unset image ids default to 0, since these fields are primitive longs.
     */
    private long iconImageId;
    private long bannerImageId;
    private String status;
}
