// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminDictionaryService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.DictionaryWordRepository;
import org.mideto.ezyplatform.service.DictionaryService;

@Service
public class AdminDictionaryService extends DictionaryService {

    public AdminDictionaryService(DictionaryWordRepository dictionaryWordRepository) {
        super(dictionaryWordRepository);
    }
}
