/*
 * Read-only id, code and display name of a shop agency, built via builder.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ShopAgencyCodeAndNameModel {

    private long id;
    private String code;
    private String displayName;
}
