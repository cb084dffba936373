// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.web.pagination;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

@EzySingleton
public class WebPaginationParameterConverter extends PaginationParameterConverter {

    public WebPaginationParameterConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
