// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebDictionaryService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.DictionaryWordRepository;
import org.mideto.ezyplatform.service.DictionaryService;

@Service
public class WebDictionaryService extends DictionaryService {

    public WebDictionaryService(
        DictionaryWordRepository dictionaryWordRepository
    ) {
        super(dictionaryWordRepository);
    }
}
