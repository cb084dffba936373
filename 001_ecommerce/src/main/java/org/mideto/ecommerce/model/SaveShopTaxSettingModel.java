/*
 * Groups a shop tax rule's scope ids, percent, payer, creators, notes and status, built through
 * Lombok's builder with getters only.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;

import org.mideto.ecommerce.entity.ShopTaxStatus;
import org.mideto.ecommerce.entity.TaxPayer;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class SaveShopTaxSettingModel {
    private long shopId;
    private long countryId;
    private long currencyId;
    private long productCategoryId;
    private long productId;
    /**
     * Unlike the seller models, this has no null fallback, so an unset percent reads as null.
     */
    private BigDecimal taxPercent;
    private TaxPayer payer;
    private long creatorAdminId;
    private long creatorUserId;
    private String notes;
    private ShopTaxStatus status;
}
