/*
 * Holds one bank record as a read-only value: Lombok adds a getter for each field and a builder
 * over the package-private constructor, so code outside this package creates instances through
 * builder() and can only read them afterwards.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class BankModel {

    private long id;
    private String code;
    private String binCode;
    private String name;
    private String address;
    private String url;
    private long logoImageId;
    private long bannerImageId;
    private String status;
    private long createdAt;
    private long updatedAt;

    /**
     * Shared placeholder built with nothing set, so every id, image id and timestamp is 0 and
     * every string is null.
     */
    public static final BankModel EMPTY = BankModel.builder().build();

    @Builder
    BankModel(
        long id,
        String code,
        String binCode,
        String name,
        String address,
        String url,
        long logoImageId,
        long bannerImageId,
        String status,
        long createdAt,
        long updatedAt
    ) {
        this.id = id;
        this.code = code;
        this.binCode = binCode;
        this.name = name;
        this.address = address;
        this.url = url;
        this.logoImageId = logoImageId;
        this.bannerImageId = bannerImageId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
