/*
 * Maps one row of ecommerce_shop_details with a shop's company profile: name, email, phone,
 * address, legal representative, tax code, licensed date and tax submission location. Lombok
 * generates the accessors, toString and constructors.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ecommerce_shop_details")
public class ShopDetails {

    /**
     * The shop id is the key and is not generated, so each shop has at most one details row and
     * the caller must set the id before saving.
     */
    @Id
    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "company_name")
    private String companyName;

    @Column(name = "company_email")
    private String companyEmail;

    @Column(name = "company_phone_number")
    private String companyPhoneNumber;

    @Column(name = "company_address")
    private String companyAddress;

    @Column(name = "company_legal_representative")
    private String companyLegalRepresentative;

    @Column(name = "company_tax_code")
    private String companyTaxCode;

    @Column(name = "company_licensed_date")
    private LocalDate companyLicensedDate;

    @Column(name = "company_tax_submission_location")
    private String companyTaxSubmissionLocation;

}
