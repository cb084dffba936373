/*
 * A slim view of a shop holding only its id and both names, created through the Lombok builder and
 * read through getters.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class ShopNameModel {

    private long id;
    private String name;
    private String displayName;

    @Builder
    ShopNameModel(long id, String name, String displayName) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
    }
}
