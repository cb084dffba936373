// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.AddMediaModel, written from the plug-in's callers.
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
public class AddMediaModel {
    private MediaType mediaType;
    private String fileName;
    private String originalFileName;
    private String url;
    private String mimeType;
}
