package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
public class ShopResponse {
    private long id;
    private String name;
    private String displayName;
    /**
     * Headquarters and warehouse are referenced by id only, not as nested objects.
     */
    private long headquartersId;
    private UserNameModel owner;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private long mainWarehouseId;
    private String status;
    private long createdAt;
    private long updatedAt;
}
