/*
 * Read-only payment QR payload with the receiving bank account details, built with the Lombok
 * builder and exposed only through getters.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class QrCodeResponse {

    private String qrCode;
    private String amountIncludeIsoCode;
    private String accountNumber;
    private String accountOwnerName;
    private String bankName;
    private String bankBranch;
}
