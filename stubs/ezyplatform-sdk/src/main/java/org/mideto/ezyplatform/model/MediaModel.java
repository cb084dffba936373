// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.MediaModel, written from the plug-in's callers.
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
public class MediaModel {
    private long id;
    private String name;
    private String url;
    private String originalName;
    private MediaType type;
    private String mimeType;
}
