// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.UserRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.User;

@EzyRepository
public interface UserRepository extends EzyDatabaseRepository<Long, User> {

    @EzyQuery("SELECT e FROM User e WHERE e.username = ?0")
    User findByUsername(String username);

    @EzyQuery("SELECT e FROM User e WHERE e.email = ?0")
    User findByEmail(String email);

    @EzyQuery("SELECT e FROM User e WHERE e.phone = ?0")
    User findByPhone(String phone);

    @EzyQuery("SELECT e FROM User e WHERE e.uuid = ?0")
    User findByUuid(String uuid);
}
