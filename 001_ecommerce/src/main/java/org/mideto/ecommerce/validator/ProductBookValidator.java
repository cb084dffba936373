/*
 * Checks a request to save a product book, gathers every failed field into one map and throws a
 * single 400 with it.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.request.SaveProductBookRequest;

public class ProductBookValidator {

    public void validate(SaveProductBookRequest request) {
        Map<String, String> errors = new HashMap<>();
        if (EzyStrings.isBlank(request.getAuthor())) {
            errors.put("author", "required");
        }
        // Zero pages is accepted; only a negative count is rejected.
        if (request.getPages() < 0) {
            errors.put("pages", "invalid");
        }
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }
}
