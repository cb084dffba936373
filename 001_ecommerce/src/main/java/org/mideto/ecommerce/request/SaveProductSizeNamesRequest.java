/*
 * Request body carrying a list of product size names to save.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class SaveProductSizeNamesRequest {
    private List<String> sizeNames;
}
