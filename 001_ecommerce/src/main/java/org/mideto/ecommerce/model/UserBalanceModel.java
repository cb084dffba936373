/*
 * Read-only, Lombok-built snapshot of a user's balance in one currency, with the balance kept as
 * text.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class UserBalanceModel {

    private long id;
    private String userType;
    private long userId;
    private long currencyId;
    private String balance;
    private long createdAt;
    private long updatedAt;
}
