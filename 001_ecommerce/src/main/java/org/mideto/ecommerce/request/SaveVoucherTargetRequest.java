/*
 * Mutable voucher-target input of three strings, with Lombok-generated accessors.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveVoucherTargetRequest {
    private String forUsername;
    private String forProductCode;
    private String forProductCategoryName;
}
