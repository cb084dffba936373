/*
 * JPA entity describing a currency for prices: ISO code, symbol and its position, a format string,
 * decimal length, display name and status.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PRODUCT_CURRENCY)
public class ProductCurrency {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The ISO code is a plain string with no length or uniqueness constraint declared here.
     */
    @Column(name = "iso_code")
    private String isoCode;

    private String symbol;

    /**
     * The enum is stored by name, so renaming a CurrencySymbolPosition constant breaks rows
     * already saved.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "symbol_position")
    private CurrencySymbolPosition symbolPosition;

    private String format;

    /**
     * The decimal count is an int kept separate from the format string; nothing here ties the two
     * together.
     */
    @Column(name = "decimal_length")
    private int decimalLength;

    @Column(name = "display_name")
    private String displayName;

    @Enumerated(EnumType.STRING)
    private ProductCurrencyStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
