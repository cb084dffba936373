// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.validator.AdminCommonValidator, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collections;

@EzySingleton
public class AdminCommonValidator {

    public static final int MAX_PAGE_SIZE = 300;

    public void validatePageSize(int pageSize) {
        if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new HttpBadRequestException(
                Collections.singletonMap("limit", "invalid")
            );
        }
    }
}
