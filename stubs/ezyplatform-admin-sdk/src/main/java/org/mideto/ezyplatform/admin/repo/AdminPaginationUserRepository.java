// Part of the stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService: the user pagination's queries over the host's users.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.admin.pagination.IdDescUserPaginationParameter;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.pagination.DefaultUserFilter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

@EzyRepository
public class AdminPaginationUserRepository extends CommonPaginationRepository<
    DefaultUserFilter,
    IdDescUserPaginationParameter,
    Long,
    User> {

    @Override
    protected Class<User> getEntityType() {
        return User.class;
    }
}
