// Part of the stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService: the user pagination.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.admin.pagination.AdminUserPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.IdDescUserPaginationParameter;
import org.mideto.ezyplatform.admin.repo.AdminPaginationUserRepository;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.pagination.DefaultUserFilter;
import org.mideto.ezyplatform.service.CommonPaginationService;

@Service
public class AdminPaginationUserService extends CommonPaginationService<
    UserModel,
    DefaultUserFilter,
    IdDescUserPaginationParameter,
    Long,
    User> {

    public AdminPaginationUserService(
        AdminPaginationUserRepository repository,
        AdminUserPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
    }

    @Override
    protected UserModel convertEntity(User entity) {
        return UserModel.builder()
            .id(entity.getId())
            .uuid(entity.getUuid())
            .username(entity.getUsername())
            .email(entity.getEmail())
            .phone(entity.getPhone())
            .displayName(entity.getDisplayName())
            .build();
    }

    @Override
    protected IdDescUserPaginationParameter defaultPaginationParameter() {
        return new IdDescUserPaginationParameter();
    }
}
