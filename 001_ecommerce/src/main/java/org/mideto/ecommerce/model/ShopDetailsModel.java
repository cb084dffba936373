/*
 * Holds a shop's company registration details as a plain value. Lombok generates a public getter
 * for each field and, from the package-private constructor, a public builder, which is how code
 * outside this package creates instances. Nothing here validates or copies the values, so nulls
 * and any strings pass straight through.
 */
package org.mideto.ecommerce.model;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopDetailsModel {

    private long shopId;

    private String companyName;
    private String companyEmail;
    private String companyPhoneNumber;
    private String companyAddress;
    private String companyLegalRepresentative;
    private String companyTaxCode;
    private LocalDate companyLicensedDate;
    private String companyTaxSubmissionLocation;

    /**
     * Builder fields left unset reach this constructor as null, or as 0 for shopId, because Lombok
     * passes each type's default value.
     */
    @Builder
    ShopDetailsModel(
        long shopId,
        String companyName,
        String companyEmail,
        String companyPhoneNumber,
        String companyAddress,
        String companyLegalRepresentative,
        String companyTaxCode,
        LocalDate companyLicensedDate,
        String companyTaxSubmissionLocation
    ) {
        this.shopId = shopId;
        this.companyName = companyName;
        this.companyEmail = companyEmail;
        this.companyPhoneNumber = companyPhoneNumber;
        this.companyAddress = companyAddress;
        this.companyLegalRepresentative = companyLegalRepresentative;
        this.companyTaxCode = companyTaxCode;
        this.companyLicensedDate = companyLicensedDate;
        this.companyTaxSubmissionLocation = companyTaxSubmissionLocation;
    }
}
