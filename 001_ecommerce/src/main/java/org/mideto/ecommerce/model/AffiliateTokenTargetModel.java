/*
 * Links an affiliate token, by affiliateTokenId, to a user, product or product category id. It is
 * a read-only value built through Lombok's builder() and read through getters.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class AffiliateTokenTargetModel {

    private long id;
    private long affiliateTokenId;
    private long forUserId;
    private long forProductId;
    private long forProductCategoryId;

    /**
     * Ids left off the builder stay 0.
     */
    @Builder
    AffiliateTokenTargetModel(
            long id,
            long affiliateTokenId,
            long forUserId,
            long forProductId,
            long forProductCategoryId) {
        this.id = id;
        this.affiliateTokenId = affiliateTokenId;
        this.forUserId = forUserId;
        this.forProductId = forProductId;
        this.forProductCategoryId = forProductCategoryId;
    }
}
