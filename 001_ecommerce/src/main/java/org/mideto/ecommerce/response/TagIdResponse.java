/*
 * Wraps a single tag id, built through the generated all-args constructor.
 */
package org.mideto.ecommerce.response;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class TagIdResponse {

    private long tagId;
}
