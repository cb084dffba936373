// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebLetterService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.LetterReceiverRepository;
import org.mideto.ezyplatform.repo.LetterRepository;
import org.mideto.ezyplatform.service.LetterService;

@Service
public class WebLetterService extends LetterService {

    public WebLetterService(
        LetterRepository letterRepository,
        LetterReceiverRepository letterReceiverRepository
    ) {
        super(letterRepository, letterReceiverRepository);
    }
}
