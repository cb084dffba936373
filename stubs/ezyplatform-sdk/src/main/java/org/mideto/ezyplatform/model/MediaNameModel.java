// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.MediaNameModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

import org.mideto.ezyplatform.entity.MediaType;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MediaNameModel {
    private long id;
    private String name;
    private String url;
    private MediaType type;

    public static String getMediaUrlOrNull(MediaNameModel media) {
        return media != null ? media.getUrl() : null;
    }

    public static MediaNameModel fromMediaModel(MediaModel media) {
        return media == null ? null : MediaNameModel.builder()
            .id(media.getId())
            .name(media.getName())
            .url(media.getUrl())
            .type(media.getType())
            .build();
    }
}
