// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.AdminNameModel, written from the plug-in's callers.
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
public class AdminNameModel {
    private long id;
    private String username;
    private String displayName;
}
