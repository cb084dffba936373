// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.model.AdminMailModel, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.model;

import java.util.Collection;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdminMailModel {
    private String templateName;
    private Collection<String> to;
    private Map<String, Object> parameters;
}
