/*
 * Request body carrying a list of media ids to save.
 */
package org.mideto.ecommerce.request;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class SaveMediaIdsRequest {
    private List<Long> mediaIds;
}
