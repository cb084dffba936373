/*
 * JPA entity for table ecommerce_shop_tax_setting_histories, holding one snapshot of a tax
 * setting's percent, payer, notes and status plus the admin or user who made it. It carries only a
 * creation time, and each row points back to its setting by id.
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
@Table(name = "ecommerce_shop_tax_setting_histories")
public class ShopTaxSettingHistory {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * A plain id with no relationship mapping, so JPA does no join, fetch or cascade to
     * ShopTaxSetting.
     */
    @Column(name = "shop_tax_setting_id")
    private long shopTaxSettingId;

    @Column(name = "tax_percent")
    private BigDecimal taxPercent;

    @Enumerated(EnumType.STRING)
    private TaxPayer payer;

    @Column(name = "by_admin_id")
    private long byAdminId;

    @Column(name = "by_user_id")
    private long byUserId;

    private String notes;

    @Enumerated(EnumType.STRING)
    private ShopTaxStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
