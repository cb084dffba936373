/*
 * Request body carrying free-text notes to save.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SaveNotesRequest {
    private String notes;
}
