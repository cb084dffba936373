/*
 * Checks product tag input before a tag is stored or looked up, and throws ezyhttp exceptions
 * whose map bodies name the failing field and a reason code. The add and edit paths both fill one
 * error map through the prefixed validate method. They query ProductTagService by name only when
 * no name error was recorded, so the duplicate lookup never runs on a blank or overlong name. The
 * ID and name lookups return the found model, so callers can reuse it without a second query.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.request.SaveProductTagRequest;
import org.mideto.ecommerce.service.ProductTagService;

@AllArgsConstructor
public class ProductTagValidator {

    private final ProductTagService productTagService;
    /**
     * Names longer than 120 characters get overLength; exactly 120 passes, because the check is a
     * strict greater-than.
     */
    private static final int MAX_TAG_NAME_LENGTH = 120;

    public ProductTagModel validateTagId(long tagId) {
        ProductTagModel tagModel = productTagService.getTagById(tagId);
        if (tagModel == null) {
            throw new HttpNotFoundException(Collections.singletonMap("tag", "notFound"));
        } else {
            return tagModel;
        }
    }

    public void validate(String tagName) {
        if (EzyStrings.isBlank(tagName)) {
            throw new HttpBadRequestException(Collections.singletonMap("tagName", "required"));
        }
    }

    public void validate(SaveProductTagRequest tagRequest) {
        Map<String, String> errors = new HashMap<>();
        validate(errors, "add", tagRequest);
        // The duplicate check is skipped when the name already failed, so a blank name never
        // reaches getTagByName and addTagName holds at most one code.
        if (!errors.containsKey("addTagName")) {
            ProductTagModel tagModel = productTagService.getTagByName(tagRequest.getName());
            if (tagModel != null) {
                errors.put("addTagName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    public void validate(long tagId, SaveProductTagRequest tagRequest) {
        // Runs first, so an unknown tag ID throws 404 before any field errors are gathered.
        ProductTagModel tagModel = validateTagId(tagId);
        Map<String, String> errors = new HashMap<>();
        validate(errors, "edit", tagRequest);
        if (!errors.containsKey("editTagName")) {
            ProductTagModel currentTag = productTagService.getTagByName(tagRequest.getName());
            // A tag found under the same name counts as a duplicate only if it is a different tag;
            // renaming a tag to its current name passes because the IDs match.
            if (currentTag != null && currentTag.getId() != tagModel.getId()) {
                errors.put("editTagName", "duplicated");
            }
        }
        if (errors.size() > 0) {
            throw new HttpBadRequestException(errors);
        }
    }

    /**
     * Writes into the caller's map instead of throwing, so checks can continue after a failure;
     * the key is the type plus TagName, e.g. type edit yields editTagName.
     */
    public void validate(Map<String, String> errors, String type, SaveProductTagRequest tagRequest) {
        String tagName = tagRequest.getName();
        if (EzyStrings.isBlank(tagName)) {
            errors.put(type + "TagName", "required");
        } else  {
            if (tagName.length() > MAX_TAG_NAME_LENGTH) {
                errors.put(type + "TagName", "overLength");
            }
        }
    }

    public ProductTagModel validateTagNameAndGet(String tagName) {
        if (EzyStrings.isBlank(tagName)) {
            throw new HttpBadRequestException(Collections.singletonMap("tagName", "required"));
        } else {
            ProductTagModel currentTag = productTagService.getTagByName(tagName);
            if (currentTag == null) {
                throw new HttpNotFoundException(Collections.singletonMap("tagName", "required"));
            } else {
                return currentTag;
            }
        }
    }
}
