/*
 * Immutable trio of an order's int id, its creator's user id and its status string, built through
 * the Lombok builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class OrderIdCreatorUserIdStatusModel {

    private int id;
    private long creatorUserId;
    private String status;

    @Builder
    OrderIdCreatorUserIdStatusModel(
        int id,
        long creatorUserId,
        String status
    ) {
        this.id = id;
        this.creatorUserId = creatorUserId;
        this.status = status;
    }
}
