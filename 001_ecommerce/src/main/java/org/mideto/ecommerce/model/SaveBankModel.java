/*
 * Bundles a bank's details into one object that Lombok exposes through getters only, with no
 * setters, so values are fixed when the generated builder builds it.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class SaveBankModel {
    private String code;
    private String binCode;
    private String name;
    private String address;
    private String url;
    private long logoImageId;
    private long bannerImageId;
    private String status;

    /**
     * Package-private, so other packages must go through builder(); unset image ids arrive as 0
     * and unset strings as null, and the constructor copies all of them without checks.
     */
    @Builder
    SaveBankModel(
            String code,
            String binCode,
            String name,
            String address,
            String url,
            long logoImageId,
            long bannerImageId,
            String status) {
        this.code = code;
        this.binCode = binCode;
        this.name = name;
        this.address = address;
        this.url = url;
        this.logoImageId = logoImageId;
        this.bannerImageId = bannerImageId;
        this.status = status;
    }
}
