// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.MediaService, written from the plug-in's callers.
// Media records (files' names, urls and types) live in the table ezy_medias.
package org.mideto.ezyplatform.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ezyplatform.entity.Media;
import org.mideto.ezyplatform.model.AddMediaModel;
import org.mideto.ezyplatform.model.MediaModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.repo.MediaRepository;

public class MediaService {

    protected final MediaRepository mediaRepository;

    public MediaService(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    // a new file name: the hex SHA-256 of the text and the current time, with the extension
    public String generateMediaFileName(String text, String extension) {
        String source = text + "-" + System.nanoTime();
        try {
            byte[] digest = MessageDigest
                .getInstance("SHA-256")
                .digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder + "." + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public MediaModel addMedia(AddMediaModel model) {
        LocalDateTime now = LocalDateTime.now();
        Media entity = new Media();
        entity.setName(model.getFileName());
        entity.setOriginalName(model.getOriginalFileName());
        entity.setUrl(model.getUrl());
        entity.setType(model.getMediaType());
        entity.setMimeType(model.getMimeType());
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        mediaRepository.save(entity);
        return toModel(entity);
    }

    public MediaModel getMediaByName(String name) {
        return toModel(mediaRepository.findByName(name));
    }

    public MediaNameModel getMediaNameById(long mediaId) {
        return toNameModel(mediaRepository.findById(mediaId));
    }

    // in the order of the given ids, unknown ids skipped
    public List<MediaModel> getMediaListByIds(Collection<Long> mediaIds) {
        Map<Long, MediaModel> mediaById = getMediaMapByIds(mediaIds);
        List<MediaModel> answer = new ArrayList<>();
        for (Long mediaId : mediaIds) {
            MediaModel media = mediaById.get(mediaId);
            if (media != null) {
                answer.add(media);
            }
        }
        return answer;
    }

    public Map<Long, MediaModel> getMediaMapByIds(Collection<Long> mediaIds) {
        Map<Long, MediaModel> answer = new HashMap<>();
        for (Media media : findMediasByIds(mediaIds)) {
            answer.put(media.getId(), toModel(media));
        }
        return answer;
    }

    public Map<Long, MediaNameModel> getMediaNameMapByIds(Collection<Long> mediaIds) {
        Map<Long, MediaNameModel> answer = new HashMap<>();
        for (Media media : findMediasByIds(mediaIds)) {
            answer.put(media.getId(), toNameModel(media));
        }
        return answer;
    }

    private List<Media> findMediasByIds(Collection<Long> mediaIds) {
        return mediaIds.isEmpty()
            ? new ArrayList<>()
            : mediaRepository.findListByIds(mediaIds);
    }

    protected MediaModel toModel(Media media) {
        if (media == null) {
            return null;
        }
        return MediaModel.builder()
            .id(media.getId())
            .name(media.getName())
            .url(media.getUrl())
            .originalName(media.getOriginalName())
            .type(media.getType())
            .mimeType(media.getMimeType())
            .build();
    }

    protected MediaNameModel toNameModel(Media media) {
        if (media == null) {
            return null;
        }
        return MediaNameModel.builder()
            .id(media.getId())
            .name(media.getName())
            .url(media.getUrl())
            .type(media.getType())
            .build();
    }
}
