// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.pagination;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

@EzySingleton
public class AdminPaginationParameterConverter extends PaginationParameterConverter {

    public AdminPaginationParameterConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
