// Stand-in for the EzyPlatform web host's access token repository (table ezy_user_access_tokens).
package org.mideto.ezyplatform.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.web.entity.UserAccessToken;

@EzyRepository
public interface WebUserAccessTokenRepository
    extends EzyDatabaseRepository<String, UserAccessToken> {}
