// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.LetterService, written from the plug-in's callers.
// Letters and their receivers live in the tables ezy_letters and ezy_letter_receivers.
package org.mideto.ezyplatform.service;

import java.time.LocalDateTime;

import org.mideto.ezyplatform.entity.Letter;
import org.mideto.ezyplatform.entity.LetterReceiver;
import org.mideto.ezyplatform.model.AddLetterModel;
import org.mideto.ezyplatform.model.AddLetterReceiverModel;
import org.mideto.ezyplatform.repo.LetterReceiverRepository;
import org.mideto.ezyplatform.repo.LetterRepository;

public class LetterService {

    protected final LetterRepository letterRepository;
    protected final LetterReceiverRepository letterReceiverRepository;

    public LetterService(
        LetterRepository letterRepository,
        LetterReceiverRepository letterReceiverRepository
    ) {
        this.letterRepository = letterRepository;
        this.letterReceiverRepository = letterReceiverRepository;
    }

    public long addLetter(AddLetterModel model) {
        Letter entity = new Letter();
        entity.setType(model.getType());
        entity.setTitle(model.getTitle());
        entity.setContent(model.getContent());
        entity.setFromUserId(model.getFromUserId());
        entity.setSendStatus(model.getSendStatus());
        entity.setStatus(model.getLetterStatus());
        entity.setCreatedAt(LocalDateTime.now());
        letterRepository.save(entity);
        return entity.getId();
    }

    public long addLetterReceiver(AddLetterReceiverModel model) {
        LetterReceiver entity = new LetterReceiver();
        entity.setLetterId(model.getLetterId());
        entity.setToAdminId(model.getToAdminId());
        entity.setToUserId(model.getToUserId());
        entity.setNotificationReceiverId(model.getNotificationReceiverId());
        entity.setStatus(model.getStatus());
        entity.setCreatedAt(LocalDateTime.now());
        letterReceiverRepository.save(entity);
        return entity.getId();
    }
}
