// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.result.IdResult, written from the plug-in's callers.
package org.mideto.ezyplatform.result;

import com.tvd12.ezyfox.binding.annotation.EzyArrayBinding;
import com.tvd12.ezyfox.database.annotation.EzyQueryResult;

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
public class IdResult {
    private long id;
}
