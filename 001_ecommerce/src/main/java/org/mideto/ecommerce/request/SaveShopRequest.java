/*
 * Request body for a shop: name, headquarters, owner, icon and banner images, main warehouse,
 * status, and company legal and tax details. Image and warehouse references are primitive longs
 * that read 0 when absent. companyLicensedDate is a date without time, and taxPercent is a
 * BigDecimal left null when missing.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.ShopStatus;

import java.math.BigDecimal;
import java.time.LocalDate;

@Getter
@Setter
public class SaveShopRequest {
    private String shopName;
    private long shopHeadquartersId;
    private long shopOwnerId;
    private long shopIconImage;
    private long shopBannerImage;
    private long shopMainWarehouseId;
    private ShopStatus shopStatus;
    private String companyName;
    private String companyEmail;
    private String companyPhoneNumber;
    private String companyAddress;
    private String companyLegalRepresentative;
    private String companyTaxCode;
    private LocalDate companyLicensedDate;
    private String companyTaxSubmissionLocation;
    private BigDecimal taxPercent;
}
