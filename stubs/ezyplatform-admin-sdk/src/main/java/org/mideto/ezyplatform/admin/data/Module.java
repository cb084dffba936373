// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.data.Module, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.data;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import org.mideto.ezyplatform.entity.ModuleType;

@Getter
@Builder
@AllArgsConstructor
public class Module {
    private final ModuleType type;
    private final String name;
    private final boolean active;
}
