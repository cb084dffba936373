// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.controller.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.service.AdminPaginationUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.pagination.DefaultUserFilter;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminUserControllerService {

    private final AdminPaginationUserService paginationUserService;

    // the filter builder gets the keyword (matched against username, display name, email, phone)
    public PaginationModel<UserModel> getUserPagination(
        String keyword,
        DefaultUserFilter.Builder<?> filterBuilder,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        DefaultUserFilter filter = filterBuilder
            .likeKeyword(EzyStrings.isBlank(keyword) ? null : keyword.trim())
            .build();
        return PaginationModelFetchers.getPaginationModel(
            paginationUserService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }
}
