/*
 * Read-only view of a shop bank account that carries the bank's flat details next to the account's
 * number, owner, QR image and status. It is built with the Lombok builder and typed as
 * IShopBankAccountModel, so code that takes that interface can accept it.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShopBankAccountStatus;
import org.mideto.ecommerce.model.IShopBankAccountModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
@Getter
public class ShopBankAccountResponse
    implements IShopBankAccountModel {

    private long id;
    private long shopId;
    private long bankId;
    private String bankCode;
    private String bankBinCode;
    private String bankName;
    private String bankAddress;
    private String bankUrl;
    private MediaNameModel bankLogoImage;
    private MediaNameModel bankBannerImage;
    private String bankBranchOfAccount;
    private String accountNumber;
    private String accountOwnerName;
    private MediaNameModel accountQrCodeImage;
    private int displayOrder;
    /**
     * Status is a typed enum here, unlike the plain String status in the product response.
     */
    private ShopBankAccountStatus status;
    private long createdAt;
    private long updatedAt;
}
