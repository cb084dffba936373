// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.LastUpdatedAtPageToken, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.time.LocalDateTime;
import java.util.function.Supplier;

/**
 * Position of a data appender: the updatedAt and id of the last record it has processed.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class LastUpdatedAtPageToken {
    private LocalDateTime updatedAt;
    private Object id;
    private int limit;

    private static final int DEFAULT_LIMIT = 100;

    public static LastUpdatedAtPageToken defaultPageToken(LocalDateTime updatedAt) {
        return new LastUpdatedAtPageToken(updatedAt, 0L, DEFAULT_LIMIT);
    }

    public LastUpdatedAtPageToken newLastPageToken(
        int valueListSize,
        Supplier<LocalDateTime> lastUpdatedAtSupplier,
        Supplier<Object> lastIdSupplier
    ) {
        if (valueListSize <= 0) {
            return this;
        }
        return new LastUpdatedAtPageToken(
            lastUpdatedAtSupplier.get(),
            lastIdSupplier.get(),
            limit
        );
    }

    @JsonIgnore
    public long getIdNumber() {
        if (id == null) {
            return 0L;
        }
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        return Long.parseLong(id.toString());
    }
}
