// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.LocalDateTimeRangeModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

import java.time.LocalDateTime;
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
public class LocalDateTimeRangeModel {
    private LocalDateTime start;
    private LocalDateTime end;
}
