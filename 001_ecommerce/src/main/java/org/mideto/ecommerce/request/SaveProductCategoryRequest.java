/*
 * Carries the fields for creating or updating a product category: owning shop, names, display
 * order, a link to an open category, a description with its content type, language, type, icon and
 * banner image ids, and status. Getters and setters pass values through unchanged.
 */
package org.mideto.ecommerce.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no matching field instead of failing deserialization, so
 * clients may send extra keys.
 */
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public class SaveProductCategoryRequest {

    /**
     * Ids are primitive longs that read as 0 when unset, so a missing shop, open category, icon or
     * banner cannot be told apart from an explicit 0.
     */
    private long shopId;

    private String name;
    private String displayName;
    /**
     * Stored as given; no ordering or uniqueness among categories is enforced here.
     */
    private int displayOrder;

    private long openCategoryId;
    private String openUrl;

    private String description;
    /**
     * Says how description should be read; the two are set independently and nothing checks that
     * they match.
     */
    private String descriptionContentType;
    private String language;
    private String type;
    private long iconImageId;
    private long bannerImageId;
    /**
     * Status and type are free strings, not enums, so any value passes through this class.
     */
    private String status;

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public long getOpenCategoryId() {
        return openCategoryId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionContentType() {
        return descriptionContentType;
    }

    public String getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }

    public long getIconImageId() {
        return iconImageId;
    }

    public long getBannerImageId() {
        return bannerImageId;
    }

    public String getStatus() {
        return status;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setOpenCategoryId(long openCategoryId) {
        this.openCategoryId = openCategoryId;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionContentType(String descriptionContentType) {
        this.descriptionContentType = descriptionContentType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIconImageId(long iconImageId) {
        this.iconImageId = iconImageId;
    }

    public void setBannerImageId(long bannerImageId) {
        this.bannerImageId = bannerImageId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
