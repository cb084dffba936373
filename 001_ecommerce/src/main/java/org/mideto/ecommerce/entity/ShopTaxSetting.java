/*
 * JPA entity for table ecommerce_shop_tax_settings: one tax rule per row, tying a shop, country,
 * currency, product category and product, all referenced by numeric id, to a percentage and the
 * party who pays it. Lombok generates the accessors, the no-argument constructor JPA needs and an
 * all-arguments constructor. Fields without @Column use default column naming.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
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

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString

@Entity
@Table(name = "ecommerce_shop_tax_settings")
public class ShopTaxSetting {
    /**
     * Assigned by the database identity column on insert; as a primitive long it reads 0 until the
     * row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shop_id")
    private long shopId;

    @Column(name = "country_id")
    private long countryId;

    @Column(name = "currency_id")
    private long currencyId;

    @Column(name = "product_category_id")
    private long productCategoryId;

    @Column(name = "product_id")
    private long productId;

    /**
     * BigDecimal keeps the percentage exact instead of rounding it through binary floating point.
     */
    @Column(name = "tax_percent")
    private BigDecimal taxPercent;

    /**
     * Stored as the constant's name, so renaming a TaxPayer constant orphans existing rows, while
     * reordering constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    private TaxPayer payer;

    @Column(name = "creator_admin_id")
    private long creatorAdminId;

    @Column(name = "creator_user_id")
    private long creatorUserId;

    private String notes;

    @Enumerated(EnumType.STRING)
    private ShopTaxStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
