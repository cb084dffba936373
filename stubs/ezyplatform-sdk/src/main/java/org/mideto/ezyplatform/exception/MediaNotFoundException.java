// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.exception.MediaNotFoundException, written from the plug-in's callers.
package org.mideto.ezyplatform.exception;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaNotFoundException extends HttpNotFoundException {

    public MediaNotFoundException(String mediaName) {
        super(toData(mediaName));
    }

    private static Map<String, String> toData(String mediaName) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("media", "notFound");
        data.put("name", mediaName);
        return data;
    }
}
