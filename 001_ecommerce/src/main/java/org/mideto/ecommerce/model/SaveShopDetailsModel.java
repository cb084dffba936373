/*
 * Carries a shop's company details as a value object, filled only through the Lombok builder and
 * read through generated getters, with no setters.
 */
package org.mideto.ecommerce.model;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopDetailsModel {
    /**
     * Primitive, so a builder that omits it yields 0, not null.
     */
    private long shopId;

    private String companyName;
    private String companyEmail;
    private String companyPhoneNumber;
    private String companyAddress;
    private String companyLegalRepresentative;
    private String companyTaxCode;
    private LocalDate companyLicensedDate;
    private String companyTaxSubmissionLocation;
}
