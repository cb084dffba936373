// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.result.UpdatedAtValueResult, written from the plug-in's callers.
package org.mideto.ezyplatform.result;

import com.tvd12.ezyfox.binding.annotation.EzyArrayBinding;
import com.tvd12.ezyfox.database.annotation.EzyQueryResult;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@EzyArrayBinding
@EzyQueryResult
public class UpdatedAtValueResult {
    private LocalDateTime updatedAt;

    public static LocalDateTime updatedAtOrNull(UpdatedAtValueResult result) {
        return result != null ? result.getUpdatedAt() : null;
    }
}
