// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.SaveDataKeywordModel, written from the plug-in's callers.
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
public class SaveDataKeywordModel {
    private long dataId;
    private String keyword;
    private int priority;
}
