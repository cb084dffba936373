/*
 * Request body for a shop bank account: bank, branch, account number, owner, QR image id, display
 * order and status. The id and order fields read 0 when unset; status reads null.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;

@Getter
@Setter
public class SaveShopBankAccountRequest {
    private long bankId;
    private String bankBranchOfAccount;
    private String accountNumber;
    private String accountOwnerName;
    private long accountQrCodeImageId;
    private int displayOrder;
    private ShopBankAccountStatus status;
}
