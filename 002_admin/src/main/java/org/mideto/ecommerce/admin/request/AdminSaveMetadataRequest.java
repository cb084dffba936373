/*
 * Mutable request body, with Lombok getters and setters, holding a metadata name plus a value and
 * a text value.
 */
package org.mideto.ecommerce.admin.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdminSaveMetadataRequest {
    private String name;
    private String value;
    private String textValue;
}
