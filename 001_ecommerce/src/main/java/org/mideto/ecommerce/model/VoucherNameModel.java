/*
 * A short voucher view holding only id and code, plus a display name that falls back to the code.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class VoucherNameModel {

    private long id;
    private String code;
    private String displayName;

    public String getDisplayName() {
        return displayName != null ? displayName : code;
    }
}
