// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.LetterRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Letter;

@EzyRepository
public interface LetterRepository extends EzyDatabaseRepository<Long, Letter> {}
