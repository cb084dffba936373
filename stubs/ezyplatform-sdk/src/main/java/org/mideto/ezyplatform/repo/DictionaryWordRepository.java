// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.DictionaryWordRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ezyplatform.entity.DictionaryWord;

@EzyRepository
public interface DictionaryWordRepository extends EzyDatabaseRepository<Long, DictionaryWord> {

    @EzyQuery("SELECT e FROM DictionaryWord e WHERE e.word IN ?0")
    List<DictionaryWord> findByWordIn(Collection<String> words);
}
