/*
 * Holds one shop agency's data for an admin response; Lombok generates a builder to set the fields
 * and getters to read them, with no setters.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopAgencyStatus;
import org.mideto.ecommerce.model.ShopNameModel;

@Builder
@Getter
public class AdminShopAgencyResponse {
    private long id;
    private ShopNameModel shop;
    private String type;
    /**
     * Stays 0 if the builder never sets it, as do id and createdAt.
     */
    private int tier;
    private String code;
    private String displayName;
    private String phoneNumber;
    private String address;
    private ShopAgencyStatus status;
    private long createdAt;
}
