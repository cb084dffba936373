/*
 * Holds a bank's code, BIN code, name and logo URL as a read-only value built through Lombok's
 * builder(); unset fields stay null.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class BankFromApiModel {

    private String code;
    private String binCode;
    private String name;
    private String logoImageUrl;

    @Builder
    BankFromApiModel(
            String code,
            String binCode,
            String name,
            String logoImageUrl) {
        this.code = code;
        this.binCode = binCode;
        this.name = name;
        this.logoImageUrl = logoImageUrl;
    }
}
