// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminLetterService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.LetterReceiverRepository;
import org.mideto.ezyplatform.repo.LetterRepository;
import org.mideto.ezyplatform.service.LetterService;

@Service
public class AdminLetterService extends LetterService {

    public AdminLetterService(
        LetterRepository letterRepository,
        LetterReceiverRepository letterReceiverRepository
    ) {
        super(letterRepository, letterReceiverRepository);
    }
}
