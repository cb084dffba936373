// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.ContentTemplateModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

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
public class ContentTemplateModel {
    private long id;
    private String templateType;
    private String templateName;
    private String titleTemplate;
    private String contentTemplate;
}
