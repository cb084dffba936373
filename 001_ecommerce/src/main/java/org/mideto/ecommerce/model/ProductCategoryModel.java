/*
 * Immutable snapshot of a product category within a shop: names, description with its content
 * type, display order, open link fields, type, icon and banner image ids, status, and timestamps
 * as longs.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryModel {
    private long id;
    private long shopId;
    private String name;
    private String displayName;
    private String description;
    private String descriptionContentType;
    private int displayOrder;
    private long openCategoryId;
    private String openUrl;
    private String type;
    private long iconImageId;
    private long bannerImageId;
    private String status;
    private long createdAt;
    private long updatedAt;
}
