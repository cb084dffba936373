// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.validator.WebCommonValidator, written from the plug-in's callers.
package org.mideto.ezyplatform.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collection;
import java.util.Collections;

@EzySingleton
public class WebCommonValidator {

    public static final int MAX_PAGE_SIZE = 300;
    public static final int MAX_COLLECTION_SIZE = 300;
    public static final int MAX_SEARCH_KEYWORD_LENGTH = 300;

    public void validatePageSize(int pageSize) {
        if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new HttpBadRequestException(
                Collections.singletonMap("limit", "invalid")
            );
        }
    }

    public void validateSearchKeyword(String keyword) {
        if (keyword != null && keyword.length() > MAX_SEARCH_KEYWORD_LENGTH) {
            throw new HttpBadRequestException(
                Collections.singletonMap("keyword", "tooLong")
            );
        }
    }

    public void validateCollectionSize(String fieldName, Collection<?> collection) {
        if (collection != null && collection.size() > MAX_COLLECTION_SIZE) {
            throw new HttpBadRequestException(
                Collections.singletonMap(fieldName, "tooMany")
            );
        }
    }
}
