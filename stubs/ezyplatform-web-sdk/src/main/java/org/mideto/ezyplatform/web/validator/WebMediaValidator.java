// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.validator.WebMediaValidator, written from the plug-in's callers.
package org.mideto.ezyplatform.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collections;

@EzySingleton
public class WebMediaValidator {

    // a media name is a plain file name: no folders, no way out of the media folder
    public void validateMediaName(String name) {
        if (EzyStrings.isBlank(name)
            || name.contains("/")
            || name.contains("\\")
            || name.contains("..")
        ) {
            throw new HttpBadRequestException(
                Collections.singletonMap("name", "invalid")
            );
        }
    }
}
