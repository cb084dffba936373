// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.CommonEntityModel, written from the plug-in's callers.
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
public class CommonEntityModel {
    private long id;
    private String type;
    private String name;
    private String displayName;
    private String url;

    // what is shown for an entity that can not be found any more
    public static CommonEntityModel defaultEntity(long id, String type) {
        return CommonEntityModel.builder()
            .id(id)
            .type(type)
            .name(type + "#" + id)
            .displayName(type + "#" + id)
            .build();
    }
}
