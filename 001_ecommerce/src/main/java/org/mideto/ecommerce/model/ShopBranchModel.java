/*
 * Read-only shop branch summary whose location and contact values are free text, alongside its
 * status.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopBranchStatus;

@Getter
@Builder
public class ShopBranchModel {
    private long id;

    private long shopId;
    private String areaName;
    private String cityName;
    private String branchName;
    private String branchAddress;
    /**
     * The map location is stored as a plain string, and this class does not parse it.
     */
    private String mapLocation;
    private String phoneNumber;
    private ShopBranchStatus status;

    private long createdAt;
    private long updatedAt;
}
