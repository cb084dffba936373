/*
 * Carries four numeric ids as one input object that Lombok exposes through getters and builds with
 * a generated builder; outside this package the builder is the only way to create one.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class SaveAffiliateTokenTargetModel {
    private long affiliateTokenId;
    private long forUserId;
    private long forProductId;
    private long forProductCategoryId;

    /**
     * Ids left unset on the builder arrive as 0, since they are primitive longs.
     */
    @Builder
    SaveAffiliateTokenTargetModel(
            long affiliateTokenId,
            long forUserId,
            long forProductId,
            long forProductCategoryId) {
        this.affiliateTokenId = affiliateTokenId;
        this.forUserId = forUserId;
        this.forProductId = forProductId;
        this.forProductCategoryId = forProductCategoryId;
    }
}
