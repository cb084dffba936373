// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.data.TitleContent, written from the plug-in's callers.
package org.mideto.ezyplatform.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class TitleContent {
    private final String title;
    private final String content;
}
