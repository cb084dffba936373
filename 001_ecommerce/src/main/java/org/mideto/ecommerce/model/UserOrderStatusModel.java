/*
 * Read-only, Lombok-built summary of a user's orders in one status, spanning the first and last
 * order and history ids.
 */
package org.mideto.ecommerce.model;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class UserOrderStatusModel {

    private long userId;
    private String orderStatus;
    private long firstOrderId;
    private long lastOrderId;
    private long firstOrderHistoryId;
    private long lastOrderHistoryId;
    /**
     * Each timestamp is held both as a raw long and as a LocalDateTime; nothing here keeps the two
     * in step.
     */
    private long firstCreatedAt;
    private LocalDateTime firstCreatedAtLocalDateTime;
    private long lastUpdatedAt;
    private LocalDateTime lastUpdatedAtLocalDateTime;
}
