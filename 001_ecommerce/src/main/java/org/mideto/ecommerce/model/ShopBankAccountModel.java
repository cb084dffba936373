/*
 * Read-only record of one bank account belonging to a shop, filled through the Lombok builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;

@Getter
@Builder
public class ShopBankAccountModel {
    private long id;

    private long shopId;
    private long bankId;
    private String bankBranchOfAccount;
    private String accountNumber;
    private String accountOwnerName;
    /**
     * Holds the id of the QR image, not the image data; it is 0 when not set.
     */
    private long accountQrCodeImageId;
    private int displayOrder;
    private ShopBankAccountStatus status;

    private long createdAt;
    private long updatedAt;
}
